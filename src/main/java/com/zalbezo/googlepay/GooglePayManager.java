/*
 * Runs one in-app purchase through Google Play billing. startPurchase checks for unconsumed
 * purchases, writes a pending local order row and launches the purchase flow. The receipt then
 * goes to a verification URL and the order to a pay-callback URL, and the purchase is consumed or
 * its row deleted. Billing and HTTP callbacks each chain to the next step, while database work
 * runs on short-lived threads that post message codes to PayMessageHandler. Instance fields carry
 * the current order between steps, so a second startPurchase before the first finishes overwrites
 * them. Billing setup from init must succeed before startPurchase can proceed.
 */
package com.zalbezo.googlepay;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.zalbezo.gp.api.GameConfig;
import com.zalbezo.gp.db.DatabaseManager;
import com.zalbezo.gp.db.DbUtil;
import com.zalbezo.gp.listener.OnGooglePayListener;
import com.zalbezo.gp.listener.OnQueryPricesListener;
import com.zalbezo.gp.service.PurchaseManager;
import com.zalbezo.gp.ui.PayDialog;
import com.zalbezo.gp.utils.AesUtil;
import com.zalbezo.gp.utils.BillingHelper;
import com.zalbezo.gp.utils.BillingResult;
import com.zalbezo.gp.utils.ZalbeZoUtil;
import com.zalbezo.gp.utils.HttpCallback;
import com.zalbezo.gp.utils.HttpUtil;
import com.zalbezo.gp.utils.Inventory;
import com.zalbezo.gp.utils.JsonUtil;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.LoginCache;
import com.zalbezo.gp.utils.MResource;
import com.zalbezo.gp.utils.Md5Utils;
import com.zalbezo.gp.utils.Purchase;
import com.zalbezo.gp.utils.SpUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"NewApi", "ShowToast", "HandlerLeak", "SimpleDateFormat"})
@TargetApi(9)
public class GooglePayManager
{

	private Context context;
	// Optional listeners told of the outcome by notifyPaySuccess and notifyPayFailed; either may
	// be null.
	private PayDialog.PayDialogListener uiCallback;
	private OnGooglePayListener priceCallback;
	// Receives the message codes posted by the database threads so follow-up steps run on the
	// handler's thread.
	private PayMessageHandler handler;

	private Activity activity;
	private Dialog progressDialog;
	// Becomes true only when billing setup reports success; startPurchase shows the
	// initialization-failure toast while it is false.
	private boolean paymentReady = false;

	// Single slot for the sku passed to startPurchase; the 10004 handler case launches the
	// purchase for element 0.
	private String[] skuIds = new String[1];

	private String gameId;
	private String coinUnit;
	private String productId;
	// amount and orderId are passed through decrypt before being written to the database, while
	// reportPurchase sends them as received.
	private String amount;
	private String roleId;
	private String sdkUid;
	private String serverId;
	private String chargeText;
	private String sku;
	private String orderId;
	// Last purchase delivered by the billing flow; the consume calls use this field, not a
	// purchase argument.
	private Purchase mPurchase;
	private IInAppBillingService mService;

	BillingHelper mHelper;

	// These purchase fields are copied in purchaseListener and never reset, so saveOrderRecord
	// writes whatever the previous purchase left, or empty strings the first time.
	private String transactionId = "";
	private String encodedTransactionId = "";
	private String signature = "";
	private String originalJson = "";

	boolean restoreFlag = false;
	boolean queryFlag = false;
	// 1 is set in the constructor and on every purchase result; handlePurchaseResult consumes the
	// Play purchase when it is 1 and deletes the local row otherwise.
	private int payStyle;
	private String resultMessage = "";

	// Snapshot taken when a successful purchase reaches verification, so reportPurchase sends the
	// order values from that moment.
	private String savedAmount = "";
	private String savedProductId = "";
	private String savedSku = "";
	private String savedOrderId = "";

	private String savedChargeText = "";

	// 1 after construction, 0 once unconsumed purchases are found or after dispose; public so
	// callers can read it.
	public int purchaseState = 0;

	// Set to 1 before the first report; failure paths retry while it is below 3.
	private int retryCount;
	// Counts consecutive non-OK replies to sku detail queries.
	private int queryRetryCount;

	// Starts database and billing setup at once, so the Context must already be usable for
	// DatabaseManager, GameConfig and PackageManager calls.
	public GooglePayManager(Context context)
	{
		this.context = context;
		// Must precede any order-record thread, because those threads call
		// DatabaseManager.getInstance.
		DatabaseManager.init(context);
		purchaseState = 1;
		payStyle = 1;
		init(context);

	}

	public void setPriceCallback(OnGooglePayListener priceCallback)
	{
		this.priceCallback = priceCallback;
	}

	public void setUiCallback(PayDialog.PayDialogListener uiCallback)
	{
		this.uiCallback = uiCallback;
	}

	// The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
	// that has one, such as the main thread. Setup starts only when the Play Store package is
	// found; otherwise mHelper stays null and paymentReady stays false.
	public void init(Context context)
	{
		handler = new PayMessageHandler();

		String base64EncodedPublicKey = GameConfig.getInstance(context).gmKey;
		LogUtil.i("base64EncodedPublicKey=  " + base64EncodedPublicKey);
		if (isPlayStoreInstalled() == true)
		{
			mHelper = new BillingHelper(context, GameConfig.getInstance(context).gmKey);
			// Setup finishes asynchronously; a startPurchase that arrives earlier is refused with
			// a toast.
			mHelper.startSetup(new BillingHelper.SetupFinishedListener()
			{
				@Override
				public void onSetupFinished(BillingResult result)
				{
					if (result.isSuccess())
					{
						paymentReady = true;
					}
				}
			});
		}
	}

	// Asks the billing service for details of the given skus (API version 3, in-app type) and
	// passes the DETAILS_LIST strings to callback on success. It relies on mHelper, which exists
	// only when init found the Play Store. A null service returns without any callback, and a
	// RemoteException is only printed.
	public void querySkuPrices(ArrayList<String> skuList, OnQueryPricesListener callback)
	{  //查询商品信息

		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
		mService = mHelper.getService();
		if (mService == null)
		{
			return;
		}
		Bundle skuDetails = null;
		try
		{
			skuDetails = mService.getSkuDetails(3, context.getPackageName(), "inapp", querySkus);
			int response = skuDetails.getInt("RESPONSE_CODE");
			if (response == BillingHelper.BILLING_RESPONSE_RESULT_OK)
			{
				//商品查询成功
				queryRetryCount = 0;
				callback.querySuccess(skuDetails.getStringArrayList("DETAILS_LIST"));

			}
			else
			{//商品查询失败 ,重新查询
				LogUtil.d("reNum========" + queryRetryCount);
				// Failure trace: the counter goes 0→1, 1→2 and 2→3 with a retry each time, then
				// 3→4 fails the check and calls queryFaile, so four requests are made in all. Only
				// success resets it; after that, the next call's first non-OK reply fails without
				// retrying.
				queryRetryCount++;
				if (queryRetryCount <= 3)
				{
					// The retry is a synchronous recursive call on the same thread.
					querySkuPrices(skuList, callback);
				}
				else
				{
					callback.queryFaile();
				}
			}
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}

	}

	//判断是否安装谷歌市场客户端
	private boolean isPlayStoreInstalled()
	{
		// Gathers every installed package name and reports whether the Play Store package
		// com.android.vending is among them.
		boolean isInstalled = false;
		List installedPackage = new ArrayList();
		List<PackageInfo> packageInfos = getInstalledPackages(context);
		for (int i = 0; i < packageInfos.size(); i++)
		{
			String packName = packageInfos.get(i).packageName;
			installedPackage.add(packName);
		}
		if (installedPackage.contains("com.android.vending"))
		{
			isInstalled = true;
		}
		return isInstalled;
	}

	/**
	 * 开始支付，主要入口
	 *
	 * @param activity
	 * @param server_id
	 * @param uid
	 * @param lnid
	 * @param product_id
	 * @param amount
	 * @param coorderid
	 * @param sku
	 * @param chargeText
	 */
	public void startPurchase(Activity activity, String server_id, String uid, String lnid,
							  String product_id, String amount, String coorderid, String sku, String chargeText)
	{
		// Stores all order values in fields for the later asynchronous steps, then starts an
		// inventory query whose listener continues the flow.
		LogUtil.d("mHelper" + mHelper);
		this.sku = sku;
		LogUtil.i(sku + "");
		if (sku != null)
		{
			skuIds[0] = sku;
		}

		gameId = GameConfig.getInstance(context).gameId;
		this.coinUnit = GameConfig.getInstance(context).currencyCode; //币种
		this.productId = product_id;
		this.roleId = uid;
		this.sdkUid = lnid;
		this.amount = amount;  //价格
		this.orderId = coorderid;
		this.serverId = server_id;
		this.chargeText = chargeText;
		this.activity = activity;

		LogUtil.d("Gameid: " + this.gameId + "roleId:" + this.roleId + " sdkUid:" + sdkUid + " serverId:" + serverId + ""
				+ orderId + " amount:" + amount + " product:" + productId + "coin" + this.coinUnit + "Ctext" + chargeText);

		// Missing order values only show a toast; only a missing sku or unfinished setup stops the
		// purchase.
		if (TextUtils.isEmpty(this.roleId) || TextUtils.isEmpty(sdkUid) || TextUtils.isEmpty(serverId)
				|| TextUtils.isEmpty(orderId) || TextUtils.isEmpty(amount))
		{
			Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
		}

		// A null sku does not overwrite skuIds[0], so this check then sees the sku of an earlier
		// call, if any.
		if (skuIds[0] == null || "".equals(skuIds[0]))
		{
			Toast.makeText(context, MResource.getIdByName(context, "string", "params_is_error"), Toast.LENGTH_SHORT).show();
		}
		else
		{
			if (paymentReady == true)
			{

				mHelper.queryInventoryAsync(inventoryListener);
				LogUtil.i("调用查询方法");
			}
			else
			{
				Toast.makeText(context, MResource.getIdByName(context, "string", "google_play_initialization_failure"),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	//查询库存
	BillingHelper.InventoryListener inventoryListener = new BillingHelper.InventoryListener()
	{

		// Decides whether a new purchase may start. Any owned, unconsumed purchase sets
		// purchaseState to 0 and hands the user to PurchaseManager.restorePurchases. With none, a
		// pending order row is saved, and its successful insert posts 10004, which launches the
		// purchase flow.
		@Override
		public void onQueryInventoryFinished(BillingResult result, Inventory inv)
		{
			// After dispose mHelper is null, so the result is dropped.
			if (mHelper != null)
			{
				if (result.isFailure())
				{
					LogUtil.v("" + result.getMessage());
					Toast.makeText(context, result.getMessage(), Toast.LENGTH_LONG).show();
				}
				else
				{
					List<Purchase> purchases = inv.getAllPurchases();
					int purchaseSize = purchases.size();
					LogUtil.d(purchaseSize + "");
					if (purchaseSize > 0)
					{
						purchaseState = 0;
						Toast.makeText(context, context.getResources().getString(
								MResource.getIdByName(context, "string", "you_have_noconsume_order")), Toast.LENGTH_LONG).show();
						new PurchaseManager(context).restorePurchases(roleId, sdkUid, serverId, chargeText);

					}
					else if (purchaseSize == 0)
					{
						saveOrderRecord("1", "before Paying", "1", "before pay");
					}
				}
			}
		}
	};

	//购买结果
	BillingHelper.PurchaseFinishedListener purchaseListener = new BillingHelper.PurchaseFinishedListener()
	{
		@Override
		public void onPurchaseFinished(BillingResult result, Purchase info)
		{
			LogUtil.i("" + info);
			// Copies the purchase data before branching, so later updates can store it even on
			// failure paths.
			payStyle = 1;
			if (info != null)
			{
				mPurchase = info;
				transactionId = info.getOrderId();
				signature = info.getSignature();
				originalJson = info.getOriginalJson();
			}

			if (result.isFailure())
			{
				LogUtil.i("response: " + result.getResponse());
				// A user cancel without a purchase deletes the pending row; that thread posts
				// 10002, whose handler calls notifyPayFailed.
				if (result.getResponse() == BillingHelper.IABHELPER_USER_CANCELLED && info == null)
				{ //删除本地记录
					deleteOrderRecordAndNotify(decrypt(orderId));
				}
				if (info == null)
				{
					Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
					LogUtil.i(result.getMessage() + "");
				}
				else
				{
					int states = info.getPurchaseState();
					// Both branches show the same pay_error text, prefixed with the purchase state
					// number.
					if (states != 0)
					{
						LogUtil.i("");
						Toast.makeText(context, states + context.getResources().getString(
								MResource.getIdByName(context, "string", "pay_error")), Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(context, states + context.getResources().getString(
								MResource.getIdByName(context, "string", "pay_error")), Toast.LENGTH_SHORT).show();
					}
				}
			}
			else
			{
				// The dialog stays up during server verification; handlePurchaseResult's finally
				// block or notifyPayFailed dismisses it.
				if (progressDialog != null && !progressDialog.isShowing())
				{
					progressDialog.show();
				}

				int states = info.getPurchaseState();
				LogUtil.i(states + "");
				// In Play purchase data a state of 0 means purchased; only then is the order
				// verified.
				if (states == 0)
				{
					savedAmount = amount;
					savedProductId = productId;
					savedSku = sku;
					savedOrderId = orderId;
					savedChargeText = chargeText;

					verifyPurchase(info);
				}
				else
				{
					LogUtil.i("");
				}
			}
		}
	};

	//校验购买信息
	private void verifyPurchase(final Purchase purchase)
	{
		if (purchase == null)
		{
			LogUtil.i("");
			return;
		}

		LogUtil.v("");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("signture", purchase.getSignature());
		params.put("data", purchase.getOriginalJson());
		params.put("key", GameConfig.getInstance(context).gmKey);

		HttpUtil.post(GameConfig.getInstance(context).googleVerificationUrl, params, new HttpCallback()
		{
			@Override
			public void onSuccess(String returnMsg, int id)
			{
				try
				{
					JSONObject json = new JSONObject(returnMsg);
					String states = json.optString("status");
					if ("0".equals(states))
					{ //为0 时候，  不再第二个请求
						Toast.makeText(context, MResource.getIdByName(context, "string", "link_error"), Toast.LENGTH_SHORT).show();
						LogUtil.d("谷歌订单不正确");

						resultMessage = "";
						if (mHelper != null && mPurchase != null)
						{
							LogUtil.d("states 0 执行消耗之前 ");
							mHelper.consumeAsync(mPurchase, consumeListener);
							LogUtil.d("states 0 执行消耗之后 ");
						}

					}
					else if ("1".equals(states))
					{
						LogUtil.d("");
						if (purchase != null)
						{
							updateOrderRecord(orderId, roleId, sdkUid, "1", "isPaying", "2", "");
						}
						// Starting at 1 lets reportPurchase's failure path retry twice before
						// giving up.
						retryCount = 1;
						reportPurchase(1, purchase);
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Call call, Exception e, int id)
			{
				LogUtil.i("");
				if (mPurchase != null)
				{
					updateOrderRecordAndNotify(orderId, roleId, sdkUid, "1", "isPaying", "3", "");
				}

				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				Toast.makeText(context, MResource.getIdByName(context, "string", "network_error_and_you_have_unconsumed_order"),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	//消耗回调
	BillingHelper.ConsumeFinishedListener consumeListener = new BillingHelper.ConsumeFinishedListener()
	{
		@Override
		public void onConsumeFinished(Purchase purchase, BillingResult result)
		{
			LogUtil.v("" + result.getMessage());
			LogUtil.i("正常支付：  消费是否成功 ： " + result.isSuccess());
			if (result.isSuccess())
			{
				deleteOrderRecord(decrypt(orderId));
				LogUtil.v("");
			}
			else
			{
				LogUtil.v("");
			}
		}
	};

	// Passes the host activity's result to the billing helper for the flow launched with request
	// code 10001; the boolean it returns is ignored.
	public void onActivityResult(int requestCode, int resultCode,
								 Intent data)
	{
		if (mHelper != null && !mHelper.handleActivityResult(requestCode, resultCode,
				data))
		{
		}
	}

	/**
	 * 销毁
	 */
	public void dispose()
	{
		purchaseState = 0;
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}

	// Returns a new list holding the PackageInfo of every installed package, queried with no
	// flags.
	public static List<PackageInfo> getInstalledPackages(Context context)
	{
		List<PackageInfo> apps = new ArrayList<PackageInfo>();
		PackageManager pManager = context.getPackageManager();
		List<PackageInfo> paklist = pManager.getInstalledPackages(0);
		for (int i = 0; i < paklist.size(); i++)
		{
			apps.add(paklist.get(i));
		}
		return apps;
	}

	// Reports the order to the pay-callback URL, mixing the saved snapshot with current fields and
	// the purchase's sku and Play order id. Every value goes into one map, which
	// ZalbeZoUtil.spliceParam joins into the single Orderinfo parameter. A reply goes to
	// handlePurchaseResult; a network failure retries while retryCount is below 3.
	private void reportPurchase(final int payStyle, final Purchase purchase)
	{
		if (savedSku == null && savedSku.equals(""))
		{
			savedSku = sku;
			savedProductId = productId;
			savedAmount = amount;
			savedOrderId = orderId;
			savedChargeText = chargeText;

			LogUtil.d("" + savedSku);
		}

		LogUtil.d("" + savedSku);
		LogUtil.d("purchase ==================sku:" + purchase.getSku());

		// Falls back to an empty device id when none was stored under android_device_id.
		String deviceId = "" + SpUtil.get(context, "android_device_id", "");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Success", "1");
		params.put("Mode", String.valueOf(payStyle));
		params.put("Coin", coinUnit);
		params.put("Product", savedProductId);
		params.put("Uid", roleId);
		params.put("Amount", savedAmount);
		params.put("Coorderid", savedOrderId);
		params.put("", purchase.getSku());
		params.put("Lnid", sdkUid);
		params.put("Client_id", gameId);
		params.put("Isfix", "0");
		params.put("Gorid", purchase.getOrderId());
		params.put("ServerId", serverId);
		params.put("Ctext", chargeText);
		params.put("hdid", deviceId);

		LogUtil.v("ServerId: " + serverId);

		String orderInfo = ZalbeZoUtil.spliceParam(params);

		HashMap<String, String> orderParams = new HashMap<String, String>();
		orderParams.put("Orderinfo", orderInfo);

		HttpUtil.post(GameConfig.getInstance(context).payCallbackUrl, orderParams, new HttpCallback()
		{

			@Override
			public void onSuccess(String returnMsg, int id)
			{
				handlePurchaseResult(returnMsg);
			}

			@Override
			public void onFailure(Call call, Exception e, int id)
			{
				LogUtil.d("SECOND_REQUEST Call" + call + "Exception " + e.toString() + "id " + id);
				LogUtil.d("");
				Toast.makeText(context, MResource.getIdByName(context, "string", "network_error_request_again"),
						Toast.LENGTH_LONG).show();
				// Trace from verification: retryCount 1 retries and becomes 2, 2 retries and
				// becomes 3, then 3 stops, so at most three posts are made. The retry passes the
				// payStyle field, not this call's argument.
				if (retryCount < 3)
				{
					if (purchase != null)
					{
						reportPurchase(GooglePayManager.this.payStyle, purchase);
					}
					retryCount++;
				}
				else
				{ //不再请求
					Toast.makeText(context, MResource.getIdByName(context, "string", "request_network_error"),
							Toast.LENGTH_LONG).show();
				}
			}

		});
	}

	// Parses the server reply and branches on Status first, then on Code. Status "1" records the
	// payment in LoginCache, consumes the purchase or deletes the row, and notifies success. Codes
	// 409 and 466 consume or delete without a success callback. Every other code notifies failure.
	// If Status, or Code when Status is not "1", is missing, the exception is printed and no
	// callback runs; the dialog is dismissed in every parsed case.
	private void handlePurchaseResult(String resultMessage)
	{
		if (resultMessage != null && !"".equals(resultMessage.trim()))
		{
			LogUtil.v("payStyle: " + payStyle);
			LogUtil.v("" + resultMessage);
			try
			{
				HashMap<String, String> map = JsonUtil.toMap(new JSONObject(
						resultMessage));

				if (map.get("Status").equals("1"))
				{
					Toast.makeText(context, MResource.getIdByName(context, "string", "successful_recharge"), Toast.LENGTH_SHORT)
							.show();

					this.resultMessage = "充值发货成功";

					LoginCache.getInstance().recordPayment(context, roleId + "_" + serverId + "_" + sdkUid, amount, "googlePay");

					if (payStyle == 1)
					{
						LogUtil.v("请求成功    mPurchase是否为空: " + (mPurchase == null));
						LogUtil.v("请求成功    mHelper是否为空: " + (mHelper == null));
						// Consumes only when the purchase carries a token; otherwise both the Play
						// purchase and the local row remain.
						if (mHelper != null && mPurchase != null && isPurchaseValid(mPurchase))
						{
							mHelper.consumeAsync(mPurchase, consumeListener);
						}
					}
					else
					{
						deleteOrderRecord(decrypt(orderId));
						notifyPayFailed();
					}
					// Runs after either payStyle branch.
					notifyPaySuccess();
				}
				else if (map.get("Code").equals("401"))
				{
					Toast.makeText(context, "" + map.get("Code"), Toast.LENGTH_LONG).show();
					LogUtil.i("");
					notifyPayFailed();
				}
				else if (map.get("Code").equals("402"))
				{
					Toast.makeText(context, "" + map.get("Code"), Toast.LENGTH_LONG).show();
					LogUtil.i("");
					notifyPayFailed();
				}
				else if (map.get("Code").equals("403"))
				{
					Toast.makeText(context, "" + map.get("Code"), Toast.LENGTH_LONG).show();
					LogUtil.i("");

					notifyPayFailed();

				}
				else if (map.get("Code").equals("406"))
				{
					Toast.makeText(context, "" + map.get("Code"), Toast.LENGTH_LONG).show();
					LogUtil.i("");
					notifyPayFailed();
				}
				else if (map.get("Code").equals("407"))
				{

					Toast.makeText(context, "" + map.get("Code"), Toast.LENGTH_LONG).show();
					LogUtil.i("订单产生失败");
					notifyPayFailed();

				}
				else if (map.get("Code").equals("409"))
				{
					Toast.makeText(context, "" + map.get("Code"), Toast.LENGTH_LONG).show();
					LogUtil.i("服务端已加过元宝");
					this.resultMessage = "服务端已加过元宝";

					// Consuming removes the purchase from Play inventory, so the next
					// inventoryListener check does not route to restore.
					if (payStyle == 1)
					{
						if (mHelper != null && mPurchase != null)
						{
							LogUtil.i("");
							mHelper.consumeAsync(mPurchase, consumeListener);
							LogUtil.i("");
						}
					}
					else
					{
						deleteOrderRecord(decrypt(orderId));
						notifyPayFailed();
					}

				}
				else if (map.get("Code").equals("466"))
				{
					Toast.makeText(context, "" + map.get("Code"), Toast.LENGTH_LONG).show();
					LogUtil.i("");
					this.resultMessage = "";

					if (payStyle == 1)
					{
						if (mHelper != null && mPurchase != null)
						{
							LogUtil.i("");
							mHelper.consumeAsync(mPurchase, consumeListener);
							LogUtil.i("");
						}
					}
					else
					{
						deleteOrderRecord(decrypt(orderId));
						notifyPayFailed();
					}
				}
				else
				{
					notifyPayFailed();
				}

			} catch (Exception e)
			{
				e.printStackTrace();
			} finally
			{
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
			}
		}
		else
		{
			// A null or blank reply counts as a failed order.
			Toast.makeText(context, MResource.getIdByName(context, "string", "request_order_error"), Toast.LENGTH_LONG).show();
			notifyPayFailed();
		}
	}

	// A purchase counts as valid exactly when its token is non-null.
	boolean isPurchaseValid(Purchase purchase)
	{
		if (purchase.getToken() != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// Inserts the pending order row on a new thread. Order id and amount are stored decrypted,
	// with the MD5 of the decrypted order id as the key the delete and update methods match on.
	private void saveOrderRecord(final String modeStr, final String isPaymentStr, final
	String requestStatusStr, final String reasonStr)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				super.run();
				ContentValues values = new ContentValues();
				values.put("uid", roleId);
				values.put("lnid", sdkUid);
				String decryptedCoorderid = decrypt(orderId);
				values.put("coorderid", decryptedCoorderid); //存入解密的订单号
				values.put("encode_coorderid", Md5Utils.md5(decryptedCoorderid));//存入加密订单号，用于数据库比对查询
				values.put("mode", modeStr);
				values.put("coin", coinUnit);
				values.put("product", productId);
				String decryptedAmount = decrypt(amount);
				values.put("amount", decryptedAmount);
				values.put("sku", sku);
				values.put("clientid", gameId);
				values.put("serverid", serverId);
				values.put("isPayment", isPaymentStr);
				values.put("requestStatus", requestStatusStr);
				values.put("reason", reasonStr); //原因
				values.put("transaction_id", transactionId);
				values.put("encode_transaction_id", encodedTransactionId);
				values.put("originaljson", originalJson);
				values.put("signture", signature);
				values.put("Ctext", chargeText);
				Calendar c = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String datetime = sdf.format(c.getTime());//数据库存入
				values.put("current_time", datetime);

				// Only an insert that returns a row id above 0 posts 10004; a failed insert never
				// launches the purchase and no callback runs.
				long row = DbUtil.insertOrder(DatabaseManager.getInstance().openDatabase(), values);

				if (row > 0)
				{
					LogUtil.i("插入数据库成功: " + row);
					handler.sendEmptyMessage(10004);
				}
				else
				{
					LogUtil.i("");
				}
				// Each thread opens the database through DatabaseManager before its work and
				// closes it afterwards.
				DatabaseManager.getInstance().closeDatabase();//关闭
			}
		}.start();
	}

	// Deletes the row keyed by the MD5 of the given plain order id on a new thread; nothing is
	// posted, so callers handle notification themselves.
	private void deleteOrderRecord(final String coOrderId)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				super.run();
				int row = DbUtil.deleteOrder(DatabaseManager.getInstance().openDatabase(), Md5Utils.md5(coOrderId));

				if (row > 0)
				{
					LogUtil.i("删除数据成功: " + row);
				}
				else
				{
					LogUtil.i("");
				}
				DatabaseManager.getInstance().closeDatabase();
			}
		}.start();
	}

	// Like deleteOrderRecord, but always posts 10002 after closing, whatever the row count, so the
	// handler calls notifyPayFailed.
	private void deleteOrderRecordAndNotify(final String coOrderId)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				super.run();
				int row = DbUtil.deleteOrder(DatabaseManager.getInstance().openDatabase(), Md5Utils.md5(coOrderId));

				if (row > 0)
				{
					LogUtil.i("删除数据成功: " + row);
				}
				else
				{
					LogUtil.i("");
				}
				DatabaseManager.getInstance().closeDatabase();
				handler.sendEmptyMessage(10002);

			}
		}.start();
	}

	// Updates the status columns of the row matched by the MD5 of the decrypted order id. With
	// payStyle 1 it also stores the transaction id, JSON and signature after decrypt, which yields
	// an empty string for any value AesUtil cannot decrypt.
	private void updateOrderRecord(final String encryptedOrderId, final String uid, final String lnid, final
	String modeStr, final String isPaymentStr, final String requestStatusStr, final String reasonStr)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				super.run();

				ContentValues values = new ContentValues();
				values.put("mode", modeStr);
				values.put("isPayment", isPaymentStr);
				values.put("requestStatus", requestStatusStr);
				values.put("reason", reasonStr); //原因

				if (payStyle == 1)
				{
					String decryptedTransactionId = decrypt(transactionId);
					values.put("transaction_id", decryptedTransactionId);
					values.put("encode_transaction_id", Md5Utils.md5(decryptedTransactionId));

					String decryptedOriginalJson = decrypt(originalJson);
					values.put("originaljson", decryptedOriginalJson);

					String decryptedSignture = decrypt(signature);
					values.put("signture", decryptedSignture);
				}

				Calendar c = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String datetime = sdf.format(c.getTime());//数据库存入
				values.put("current_time", datetime);

				// Callers pass the still-encrypted orderId field, so it is decrypted before
				// hashing to match the key written by saveOrderRecord.
				int row = DbUtil.updateOrder(DatabaseManager.getInstance().openDatabase(), values, new String[]
						{Md5Utils.md5(decrypt(encryptedOrderId))});

				if (row > 0)
				{
					LogUtil.i("修改数据成功: " + row);
				}
				else
				{
					LogUtil.i("");
				}
				DatabaseManager.getInstance().closeDatabase();
			}
		}.start();
	}

	// Same update as updateOrderRecord, then always posts 10003 so the handler calls
	// notifyPayFailed.
	private void updateOrderRecordAndNotify(final String encryptedOrderId, final String uid, final String
			lnid, final String modeStr, final String isPaymentStr, final String requestStatusStr, final
											String reasonStr)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				super.run();
				ContentValues values = new ContentValues();
				values.put("mode", modeStr);
				values.put("isPayment", isPaymentStr);
				values.put("requestStatus", requestStatusStr);
				values.put("reason", reasonStr); //原因
				if (payStyle == 1)
				{
					String decryptedTransactionId = decrypt(transactionId);
					values.put("transaction_id", decryptedTransactionId);
					values.put("encode_transaction_id", Md5Utils.md5(decryptedTransactionId));

					String decryptedOriginalJson = decrypt(originalJson);
					values.put("originaljson", decryptedOriginalJson);

					String decryptedSignture = decrypt(signature);
					values.put("signture", decryptedSignture);
				}
				Calendar c = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String datetime = sdf.format(c.getTime());//数据库存入
				values.put("current_time", datetime);

				int row = DbUtil.updateOrder(DatabaseManager.getInstance().openDatabase(), values, new String[]
						{Md5Utils.md5(decrypt(encryptedOrderId))});
				if (row > 0)
				{
					LogUtil.i("修改数据成功: " + row);
				}
				else
				{
					LogUtil.i("");
				}
				DatabaseManager.getInstance().closeDatabase();
				handler.sendEmptyMessage(10003);
			}
		}.start();
	}

	// Returns AesUtil's decryption of text, or the initial empty string when decryption throws.
	private String decrypt(final String text)
	{
		String decrypted = ""; //解密后数据
		try
		{
			decrypted = new AesUtil().decrypt(text); //解密
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return decrypted;
	}

	// Unlike notifyPayFailed this leaves the progress dialog alone; handlePurchaseResult's finally
	// block dismisses it.
	private void notifyPaySuccess()
	{
		if (priceCallback != null)
		{
			priceCallback.onPaySuccess();//支付成功回调接口
		}
		if (uiCallback != null)
		{
			uiCallback.onFinish();  //关闭页面
		}
	}

	// Dismisses the progress dialog, then tells each listener that is set.
	private void notifyPayFailed()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}

		if (priceCallback != null)
		{
			priceCallback.onPayFailed();
		}
		if (uiCallback != null)
		{
			uiCallback.onFinish();
		}
	}

	// Runs follow-up steps on the handler's thread for message codes posted from worker threads;
	// any code without a case is ignored.
	class PayMessageHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{

				case 0:
					LogUtil.i("");
					Toast.makeText(context, MResource.getIdByName(context, "string", "link_error"), Toast.LENGTH_SHORT).show();

					LogUtil.i("");
					resultMessage = "";

					if (mHelper != null && mPurchase != null)
					{
						LogUtil.e("states 0 执行消耗之前 ");
						mHelper.consumeAsync(mPurchase, consumeListener);
						LogUtil.e("states 0 执行消耗之后 ");
					}

					break;
				case 1: //放到handler 中执行
					// Same step as verifyPurchase's status "1" branch: marks the row as paying and
					// reports the purchase carried in msg.obj.
					Purchase purchase = (Purchase) msg.obj;
					if (purchase != null)
					{
						updateOrderRecord(orderId, roleId, sdkUid, "1", "isPaying", "2", "");
					}
					retryCount = 1;
					reportPurchase(1, purchase);
					break;
				case 2:
					String toastText = (String) msg.obj;
					Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
					if (progressDialog != null && progressDialog.isShowing())
					{
						progressDialog.dismiss();
					}
					break;
				case 4:
					// Hands a reply string carried in msg.obj to handlePurchaseResult.
					String result = (String) msg.obj;
					handlePurchaseResult(result);

					break;

				case 5:
					LogUtil.i("");
					Toast.makeText(context, MResource.getIdByName(context, "string", "network_error_request_again"),
							Toast.LENGTH_LONG).show();
					// Retries while retryCount is below 3. After that it dismisses the dialog and
					// marks the row with request status 3, using the current payStyle as the mode;
					// that thread's 10003 then notifies failure.
					if (retryCount < 3)
					{
						reportPurchase(payStyle, (Purchase) msg.obj);
						retryCount++;
						return;
					}
					if (progressDialog != null && progressDialog.isShowing())
					{
						progressDialog.dismiss();
					}
					LogUtil.i("已经支付成功，但由于网络连接不成功，导致没有加元宝");
					Toast.makeText(context, MResource.getIdByName(context, "string", "request_network_error"), Toast.LENGTH_LONG)
							.show();
					updateOrderRecordAndNotify(orderId, roleId, sdkUid, String.valueOf(payStyle), "isPaying", "3", "");
					break;
				case 10003:
				// Posted by the notifying delete and update threads after they close the database.
				case 10002:
					notifyPayFailed();
					break;
				case 2000:
					//网络异常，且存在未消耗的订单
					LogUtil.i("");
					Purchase info = (Purchase) msg.obj;
					if (info != null)
					{
						// Marks the row with request status 3; its thread's 10003 then triggers
						// notifyPayFailed.
						updateOrderRecordAndNotify(orderId, roleId, sdkUid, "1", "isPaying", "3", "");
					}

					if (progressDialog != null && progressDialog.isShowing())
					{
						progressDialog.dismiss();
					}
					Toast.makeText(context, MResource.getIdByName(context, "string", "network_error_and_you_have_unconsumed_order"),
							Toast.LENGTH_LONG).show();
					break;
				// Posted after the pending row is inserted; launches the purchase for skuIds[0]
				// with request code 10001, and purchaseListener receives the outcome. A launch
				// exception only shows the checking_unconsume_order toast, and when payStyle is
				// not 1 nothing launches.
				case 10004:
					if (payStyle == 1)
					{
						try
						{
							mHelper.launchPurchaseFlow(activity, skuIds[0], 10001, purchaseListener);
						} catch (Exception e)
						{
							try
							{
								Toast.makeText(context, MResource.getIdByName(context, "string", "checking_unconsume_order"),
										Toast.LENGTH_LONG).show();
							} catch (Resources.NotFoundException e1)
							{
								e1.printStackTrace();
							} catch(Exception e2){
								e2.printStackTrace();
							}
							e.printStackTrace();
						}
					}

					break;
				default:
					break;
			}

		}
	}

}
