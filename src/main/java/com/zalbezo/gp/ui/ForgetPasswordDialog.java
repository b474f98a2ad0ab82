/*
 * Shows a full-screen dialog that asks for a username and email and sends them to
 * ApiClient.findPassword. The constructor builds and shows the dialog at once, so creating the
 * object opens it. The callback's onClosed fires either when the back key cancels the dialog or
 * after a successful request dismisses it. A failure keeps the dialog open and shows a message.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalbezo.gp.api.ApiClient;
import com.zalbezo.gp.listener.FindMyWordListener;
import com.zalbezo.gp.utils.ClickUtil;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.MResource;
import com.zalbezo.gp.utils.ZalbeZoUtil;

/**
 * 找回密码dialog
 */
public class ForgetPasswordDialog implements View.OnClickListener {
    private Activity activity;
    private Dialog dialog;
    private EditText usernameInput;
    private EditText emailInput;
    private ForgetPasswordCallback callback;

    public interface ForgetPasswordCallback {
        void onClosed();
    }

    public ForgetPasswordDialog(Activity activity, ForgetPasswordCallback callback) {
        this.activity = activity;
        this.callback = callback;
        dialog = new Dialog(activity, MResource.getIdByName(activity, "style", "Dialog_Fullscreen"));
        dialog.getWindow().getAttributes().windowAnimations = MResource.getIdByName(activity, "style", "dialogAnim");
        // This must come before setContentView, because Android throws if a window feature is
        // requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(MResource.getIdByName(activity, "layout", "dialog_find_password"));
        usernameInput = (EditText) dialog.findViewById(MResource.getIdByName(activity, "id", "getback_username"));
        emailInput = (EditText) dialog.findViewById(MResource.getIdByName(activity, "id", "getback_email"));
        Button getBackButton = (Button) dialog.findViewById(MResource.getIdByName(activity, "id", "btn_getback"));
        getBackButton.setOnClickListener(this);
        // 返回键回到登录
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Only a cancel reaches this listener, and dismiss() after a success does not;
                // that is why onSuccess calls onClosed itself.
                ForgetPasswordDialog.this.callback.onClosed();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil reports as too fast are ignored, so a double tap does not send two
        // requests.
        if (ClickUtil.isFastClick(v.getId())) {
            return;
        }
        String username = usernameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        // Both inputs are trimmed first, so a field holding only spaces counts as empty and no
        // request is sent.
        if (ZalbeZoUtil.isNullOrEmpty(username) || ZalbeZoUtil.isNullOrEmpty(email)) {
            toast("content_can_not_be_empty");
            return;
        }
        ApiClient.getInstance().findPassword(activity, username, email, new FindMyWordListener() {
            @Override
            public void onSuccess() {
                toast("email_success");
                dialog.dismiss();
                callback.onClosed();
            }

            @Override
            public void onFailure(String code) {
                LogUtil.d("findPassword error======" + code);
                // Server codes 201, 303 and 307 each get their own message; any other code shows
                // the generic network_error text.
                if ("201".equals(code)) {
                    toast("the_user_name_is_not_registered");
                } else if ("303".equals(code)) {
                    toast("email_error303");
                } else if ("307".equals(code)) {
                    toast("email_error307");
                } else {
                    toast("network_error");
                }
            }
        });
    }

    private void toast(String name) {
        Toast.makeText(activity, MResource.getIdByName(activity, "string", name), Toast.LENGTH_SHORT).show();
    }
}
