/*
 * Offers three payment options in a dialog (Google Play, WeChat Pay and Alipay) and hands the
 * stored order details to whichever one is chosen. The full constructor stores the order, reads
 * the game id and currency from GameConfig and shows the dialog at once, and a tap on an option is
 * routed through onClick. WeChat and Alipay close the dialog right after their flow starts, while
 * the Google Play path leaves it open until the GooglePayManager calls back through
 * PayDialogListener.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalbezo.googlepay.AliPayHelper;
import com.zalbezo.googlepay.GooglePayManager;
import com.zalbezo.googlepay.WeChatPayHelper;
import com.zalbezo.gp.api.GameConfig;
import com.zalbezo.gp.listener.OnPayResultListener;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.MResource;

public class PayDialog implements View.OnClickListener{
    private Activity activity;
    private Dialog dialog;
    private TextView googlePayView, wxpayView, alipayView;
    private String roleId, sdkUid, serverId, productName, amount, coOrderId, sku, ctext;
    private String gameId, coin;
    private GooglePayManager payChannel;
    private OnPayResultListener payListener;

    /**
     * Callback handed to the payment channel so it can report that its flow has ended; the Google
     * Play path uses it to dismiss this dialog.
     */
    public interface PayDialogListener {
        void onFinish();
    }

    public PayDialog() {

    }

    /**
     * Must be called before the Alipay option is tapped, because the listener is passed to the
     * AliPayHelper only at that moment.
     */
    public void setPayListener(OnPayResultListener listener) {
        payListener = listener;
    }

    public PayDialog(Activity activity, String serverId, String roleId, String sdkUid, String productName, String amount, String coOrderId, String sku, String ctext, GooglePayManager channel){
        this.activity = activity;
        this.sku = sku;
        this.productName = productName;
        this.roleId = roleId;
        this.sdkUid = sdkUid;
        this.amount = amount;
        this.coOrderId = coOrderId;
        this.ctext = ctext;
        this.serverId = serverId;
        this.gameId = GameConfig.getInstance(activity).gameId;
        this.coin = GameConfig.getInstance(activity).currencyCode;
        this.payChannel = channel;
        LogUtil.d("PayDialog  Gameid: " + gameId + "roleId:" + this.roleId + " sdkUid:" + this.sdkUid + " serverId:" + this.serverId
                + " coOrderId:" + this.coOrderId + " amount:" + this.amount + " product:" + this.productName + "coin" + this.coin + "Ctext"
                + this.ctext);
        show();
    }


    public void show() {
        dialog = new Dialog(activity, MResource.getIdByName(activity, "style", "pay_dialog"));
        dialog.getWindow().getAttributes().windowAnimations = MResource.getIdByName(activity, "style", "dialogAnim");
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(MResource.getIdByName(activity, "layout", "dialog_pay_layout"));
        googlePayView = (TextView) dialog.findViewById(MResource.getIdByName(activity, "id", "tv_googlepay"));
        wxpayView = (TextView) dialog.findViewById(MResource.getIdByName(activity, "id", "tv_wxpay"));
        alipayView = (TextView) dialog.findViewById(MResource.getIdByName(activity, "id", "tv_alipay"));
        googlePayView.setOnClickListener(this);
        wxpayView.setOnClickListener(this);
        alipayView.setOnClickListener(this);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // The ids are resolved by name on each click and compared with the tapped view's id, and a
        // view that matches none of the three is ignored.
        if (view.getId() == MResource.getIdByName(activity, "id", "tv_googlepay")) {
            payChannel.startPurchase(activity, serverId, roleId, sdkUid, productName, amount, coOrderId, sku, ctext);
            // The callback is registered after startPurchase has been called, and the dialog
            // closes only when the channel invokes onFinish.
            payChannel.setUiCallback(new PayDialogListener() {
                @Override
                public void onFinish() {
                    dismiss();
                }
            });
        } else if (view.getId() == MResource.getIdByName(activity, "id", "tv_wxpay")) {
            // wechat pay
            WeChatPayHelper.getInstance().startWeChatPay(activity, serverId, roleId, sdkUid, productName, amount, coOrderId, sku, ctext);
            dismiss();
        } else if (view.getId() == MResource.getIdByName(activity, "id", "tv_alipay")) {
            // ali pay
            AliPayHelper aliPayHelper = new AliPayHelper(activity, serverId, roleId, sdkUid, productName, amount, coOrderId, sku, ctext);
            // payListener is null unless setPayListener was called earlier.
            aliPayHelper.setListener(payListener);
            aliPayHelper.startAliPay();
            dismiss();
        }

    }

    public void dismiss() {
        // The null check covers the no-argument constructor and any call made before show() has
        // created the dialog.
        if (dialog != null)
            dialog.dismiss();
    }
}
