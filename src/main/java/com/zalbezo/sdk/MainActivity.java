/*
 * Connects a Unity game to a login and payment SDK, to Android sharing and to app-level actions
 * such as store links and quitting. Most public methods build a one-shot Handler on the main
 * looper and send it an empty message, so the SDK call runs on the UI thread whichever thread the
 * caller is on. Those methods read mContext, so onCreate must have run first. Results go back to
 * the Unity object named by Unity_Connector as JSON strings through SendMsgToUnity. Image sharing
 * crosses threads: ShareMsg stores the text and starts loadImgRunnable, which downloads the image
 * and messages handle, which writes a JPEG and opens a chooser.
 */
package com.zalbezo.sdk;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;

import com.zalbezo.googlepay.EyouSDK;
import com.zalbezo.gp.listener.OnActiveListener;
import com.zalbezo.gp.listener.OnLoginListener;
import com.zalbezo.gp.model.PayParam;
import com.zalbezo.gp.ui.SplashView;
import com.zalbezo.gp.utils.FacebookShare;
import com.zalbezo.gp.utils.LogUtil;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
	private Context mContext;
	private static final String TAG = "____UNITY_TAG";
	/**
	 * Name of the Unity game object that receives every SendMsgToUnity call; it is a non-final
	 * static, so all instances share it.
	 */
	private static String Unity_Connector = "SDK";
	/**
	 * Bytes of the last downloaded share image; loadImgRunnable writes them on its worker thread
	 * and handle reads them on the thread it is bound to.
	 */
	private byte[] mShareImgPicByte;
	private String mShareImgUrl;
	private String mSharemsgText;
	/**
	 * One file name is reused for every shared image, so each share overwrites the previous file.
	 */
	private final String mImgName = "com_sample_shara_img.jpg";
	private String mShareMsgTitle;
	private final String mCreateChooserStr = "请选择";

	/**
	 * Set by EYOUShare; of these four, only the image URL reaches the Facebook share call.
	 */
	private String mEyouShareTitle;
	private String mEyouShareMsgTitle;
	private String mEyouShareMsgContent;
	private String mEyouShareImgUrl;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The main looper of this context is what every posting Handler below binds to.
		mContext = getBaseContext();
		Log.d(TAG, "OnCreated");
		Log.d(TAG, "运行完播视频");
		SplashView.show(this);
		// Initialises the SDK with this activity; the other methods reach it through
		// EyouSDK.getInstance().
		EyouSDK.sdkInitialize(this);
		Log.d(TAG, "初始化SDK完成");
	}


	/*----------------------------------------登陆--------------------------------------*/

	public void Login() {
		// The empty message sent below makes this handler run the login on the main thread exactly
		// once per Login call.
		Handler mHandler = new Handler(mContext.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				EyouSDK.getInstance().login(MainActivity.this, new OnLoginListener() {
					@Override
					public void onLoginSuccessful(String sdkUid) {
						LogUtil.d("onLoginSuccessful====== sdkUid:" + sdkUid);
						// Success reports code "0" with the SDK uid; failure passes "1" with the
						// reason, which LoginResult only logs.
						LoginResult("0", sdkUid);
					}

					@Override
					public void onLoginFailed(String reason) {
						LogUtil.d("onLoginFailed====== reason:" + reason);
						LoginResult("1", reason);
					}
				});
			}
		};
		mHandler.sendEmptyMessage(0);
	}

	private void LoginResult(String ret, String uid) {
		// The comparison is by reference, and it matches here because the listener passes the same
		// interned literal "0"; only success sends {"ret":"0","uid":...} to SdkLoginResult, and
		// failure sends Unity nothing.
		if (ret == "0") {
			JSONObject json = new JSONObject();
			try {
				json.put("ret", ret);
				json.put("uid", uid);
				SendMsgToUnity("SdkLoginResult", json.toString());
			} catch (Exception e) {
				Log.e(TAG, "登录成功，但发送失败");
			}
		} else {
			Log.e(TAG, "登录失败");
		}
	}
	/*------------------------------------登出-----------------------------------------*/
	public void Logout() {
		Handler mHandler = new Handler(mContext.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Logout only clears the SDK's auto-login flag and reports nothing to Unity.
				EyouSDK.getInstance().setAutoLoginStauts(MainActivity.this, false);
			}
		};
		mHandler.sendEmptyMessage(0);
	}

	/*---------------------------------google支付------------------------------------------*/

	public void Pay(String serverID, String roleID, String sdkID, String product, String amount, String googleSku, String cpOrderId, String ctext) {
		// Filled on the calling thread and final so the anonymous Handler can read it later.
		final PayParam payParam = new PayParam();
		payParam.serverId = serverID;
		payParam.roleid = roleID;
		payParam.sdkuid = sdkID;
		payParam.product = product;
		payParam.amount = amount;
		payParam.googleSku = googleSku;
		payParam.cpOrderId = cpOrderId;
		// DEFAULT flags wrap lines at 76 characters and end with a newline, so "abc" becomes
		// "YWJj\n"; a null ctext throws here, on the caller's thread, before anything is posted.
		payParam.ctext = Base64.encodeToString(ctext.getBytes(), Base64.DEFAULT);
		Handler mHandler = new Handler(mContext.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// SDK exceptions are logged and swallowed, so this method returns no payment
				// result to Unity.
				try {
					EyouSDK.getInstance().eyouPay(MainActivity.this, payParam);
				} catch (Exception e) {
					Log.e(TAG, "支付失败");
				}
			}
		};
		mHandler.sendEmptyMessage(0);
	}
    /*---------------------------------------其他支付-------------------------------------------*/

    public void PayOther(final String serverID, final String roleID, final String sdkID, String ctext) {
        // Encoded the same way as in Pay, before posting, so a null ctext fails on the caller's
        // thread.
        final String sCtext = Base64.encodeToString(ctext.getBytes(), Base64.DEFAULT);
        Handler mHandler = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    EyouSDK.getInstance().morePay(MainActivity.this, serverID, roleID, sdkID, sCtext);
                } catch (Exception e) {
                    Log.e(TAG, "其他支付失败");
                }
            }
        };
        mHandler.sendEmptyMessage(0);

    }
	/*----------------------------------------Base64编码--------------------------------------------*/
	public String encodeBase64(String text){
		// Uses the same bytes and flags as Pay and PayOther, so the caller can reproduce the exact
		// string those methods send.
		return Base64.encodeToString(text.getBytes(), Base64.DEFAULT); //ctext encode base64
	}

    /*--------------------------------Fb有奖------------------------------------------------------*/

    public void ForGift(final String serverID, final String roleID, final String sdkID) {
        Handler mHandler = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // The last argument is the fixed string "Ctext", not an encoded caller value
                    // as in Pay and PayOther.
                    EyouSDK.getInstance().startForGift(MainActivity.this, serverID, roleID, sdkID, "Ctext");
                } catch (Exception e) {
                    Log.e(TAG, "点击打开fb活动页面失败");
                }
            }
        };
        mHandler.sendEmptyMessage(0);


    }

    /*--------------------------------谷歌商店评论------------------------------------------------*/

    public void GoGooglePlay() {
        Handler mHandler = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // Same SDK call as GoToComment, but posted to the main thread and wrapped so
                    // failures are only logged.
                    EyouSDK.getInstance().goGooglePlay(MainActivity.this, getPackageName());
                } catch (Exception e) {
                    Log.e(TAG, "跳转谷歌商店失败");
                }
            }
        };
        mHandler.sendEmptyMessage(0);
    }

    /*-------------------------------获取EyouService配置信息-------------------------------------*/

    public void EyouServiceInfo(final String serverID, final String roleID, final String sdkID) {
        Handler mHandler = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only onSuccess is handled; the four flags go to EyouServiceInfoResult as JSON
                // booleans, e.g.
                // {"isFBshow":true,"isMorePayShow":false,"isFbEffectShow":true,"isEvalShow":false}.
                EyouSDK.getInstance().initEyouServiceInfo(MainActivity.this, serverID, roleID, sdkID, new OnActiveListener() {
                    @Override
                    public void onSuccess(boolean isFbShow, boolean isMorePayShow, boolean isFbEffectShow, boolean isEvalShow) {
                        LogUtil.d("isFBshow :" + isFbShow + "＋ isMorePayShow :" + isMorePayShow + " isFbEffectShow :" + isFbEffectShow + " isEvalShow :" + isEvalShow);
                        try {
                            JSONObject json = new JSONObject();
                            json.put("isFBshow", isFbShow);
                            json.put("isMorePayShow", isMorePayShow);
                            json.put("isFbEffectShow", isFbEffectShow);
                            json.put("isEvalShow", isEvalShow);
                            SendMsgToUnity("EyouServiceInfoResult", json.toString());
                        } catch (Exception e) {
                            Log.e(TAG, "获取EyouService info成功，但发送失败");
                        }
                    }
                });
            }
        };
        mHandler.sendEmptyMessage(0);
    }


	private void SendMsgToUnity(String funcName, String msg) {
		try {
			// Failures are logged rather than thrown, so no caller ever sees a delivery error.
			UnityPlayer.UnitySendMessage(Unity_Connector, funcName, msg);
		} catch (Exception e) {
			Log.d(TAG, "SendMsgToUnity err:" + e.getMessage());
		}
	}


	/************************************生命周期********************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every activity result to the SDK after the superclass, so SDK flows started
		// from this activity receive their results.
		EyouSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EyouSDK.getInstance().onDestroy();
	}

	/**
	 * Created with the no-argument constructor as a field initialiser, so it binds to the looper
	 * of the thread constructing the activity; only what == 1 is acted on.
	 */
	@SuppressLint("HandlerLeak")
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// Ends silently when no download has finished or the bytes do not decode to an
				// image.
				if (mShareImgPicByte == null) {
					return;
				}
				Bitmap dataBitmap = BitmapFactory.decodeByteArray(mShareImgPicByte,
						0, mShareImgPicByte.length);
				if (dataBitmap == null) {
					return;
				}

				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/jpg");
				// getImgUri re-encodes the bitmap as JPEG and can return null if the file could
				// not be written.
				Uri path = getImgUri(dataBitmap);
				intent.putExtra(Intent.EXTRA_STREAM, path);
				intent.putExtra(Intent.EXTRA_STREAM, path);
				intent.putExtra(Intent.EXTRA_SUBJECT, mSharemsgText);
				intent.putExtra(Intent.EXTRA_TEXT, mSharemsgText);
				intent.putExtra(Intent.EXTRA_TITLE, mShareMsgTitle);
				// The read-grant flag lets the chosen app open the content Uri returned by
				// getImgUri.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(Intent.createChooser(intent, mCreateChooserStr));
			}
		}
	};


	/**
	 * Downloads mShareImgUrl with a 10-second read timeout; only HTTP 200 stores the bytes and
	 * sends message 1, while other codes and IOExceptions end silently, and the connection is
	 * always closed in finally.
	 */
	Runnable loadImgRunnable = new Runnable() {
		@Override
		public void run() {
			HttpURLConnection conn = null;
			try {
				URL url = new URL(mShareImgUrl);
				conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				conn.setReadTimeout(10000);
				if ((conn.getResponseCode() == HttpURLConnection.HTTP_OK)) {
					InputStream fis = conn.getInputStream();
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int len = -1;
					// Copies up to 1024 bytes per read until read returns -1 at end of stream.
					while ((len = fis.read(buffer)) != -1) {
						bos.write(buffer, 0, len);
					}
					// Assigned before the message is sent, so the handler reads the complete
					// array.
					mShareImgPicByte = bos.toByteArray();
					bos.close();
					fis.close();
					Message msg = new Message();
					msg.what = 1;
					handle.sendMessage(msg);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	};

	public void openWifiSetting() {
		Intent intent = new Intent(
				android.provider.Settings.ACTION_WIFI_SETTINGS);
		startActivity(intent);
	}

	/**
	 * Starts LongRunningService, adding the "desc" extra only when non-null; the foreground check
	 * is just logged, and any exception is caught and logged.
	 */
	public void SetAlarm(String desc) {
		try {
			Log.d(TAG, "setalarm isActivityLunch:" + isActivityLunch(this));
			Intent i = new Intent(this, LongRunningService.class);
			if (desc != null) {
				i.putExtra("desc", desc);
			}
			startService(i);
		} catch (Exception e) {
			Log.e(TAG, "setalarm err:" + e.getMessage());
		}
	}

	/**
	 * Scans up to 10 running tasks and returns true as soon as one's root activity class name
	 * contains this package name.
	 */
	public static boolean isActivityLunch(Context con) {
		boolean isActive = false;
		ActivityManager am = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
		// 取得最近运行的10个task
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(10);
		for (ActivityManager.RunningTaskInfo info : list) {
			// baseActivity 其实是root activity
			if (info.baseActivity.getClassName().contains(con.getPackageName())) {
				Log.d(TAG, "处于前台" + con.getPackageName());
				isActive = true;
				break;
			}
		}
		Log.d(TAG, "处于后台" + con.getPackageName());
		return isActive;
	}

	/**
	 * Looks up this app's process by name; it returns true when its importance is anything but
	 * IMPORTANCE_FOREGROUND, and false when it is foreground or not listed.
	 */
	private boolean isBackground(Context context) {

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				Log.i(context.getPackageName(), "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
				if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					Log.i(context.getPackageName(), "处于后台" + appProcess.processName);
					return true;
				} else {
					Log.i(context.getPackageName(), "处于前台" + appProcess.processName);
					return false;
				}
			}
		}
		return false;
	}

	public String UpdatedAppVersion(String pVersion) {
		boolean isGoToMarket = false;
		Intent goToMarket = new Intent(Intent.ACTION_VIEW);
		goToMarket.setData(Uri.parse("market://details?id="
				+ getPackageName()));
		if (goToMarket.resolveActivity(getPackageManager()) != null) {
			startActivity(goToMarket);
			isGoToMarket = true;
		} else {
			goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id="
					+ getPackageName()));
			if (goToMarket.resolveActivity(getPackageManager()) != null) {
				startActivity(goToMarket);
				isGoToMarket = true;
			}
		}
		if(isGoToMarket){
			return "true";
		}else{
			return "false";
		}
	}

	/**
	 * The third argument is stored as the download URL; the download and chooser happen
	 * asynchronously after this returns.
	 */
	public void ShareMsg(String msgTitle, String msgText, String imgName) {
		mShareImgUrl = imgName;
		mSharemsgText = msgText;
		mShareMsgTitle = msgTitle;
		new Thread(loadImgRunnable).start();
	}

	/**
	 * Compresses at quality 100, then writes to the external storage root when it is mounted, else
	 * to the cache directory; write errors are only logged.
	 */
	public Uri getImgUri(Bitmap dataBitmap) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		dataBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		Log.d(TAG, "SDcard可以用吗：" + isSDCardEnable());
		File file;
		if (isSDCardEnable()) {
			file = new File(Environment.getExternalStorageDirectory()
					+ File.separator + mImgName);
		} else {
			file = new File(getCacheDir() + File.separator
					+ mImgName);
		}
		try {
			// createNewFile leaves an existing file alone, and FileOutputStream then overwrites
			// its contents.
			file.createNewFile();
			FileOutputStream fo = new FileOutputStream(file);
			fo.write(bytes.toByteArray());
			fo.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (!file.exists()) {
			Log.e(TAG, "share img path not found");
			return null;
		}
		// other apps read the image through the app's FileProvider (a file:// uri is refused since Android 7)
		return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
	}

	/**
	 * Only MEDIA_MOUNTED counts, so read-only media is treated as unavailable.
	 */
	public static boolean isSDCardEnable() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * A non-empty msg opens a confirmation dialog with fixed text, not msg itself; a null or empty
	 * msg exits at once.
	 */
	public void QuitGame(String msg) {
		if (msg != null && msg.length() > 0) {
			QuitGameWarn(msg);
		} else {
			QuitApp();
		}
	}
	
	private void QuitGameWarn(String msg) {
		// The dialog has to be built and shown on the UI thread, so it is posted with
		// runOnUiThread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(MainActivity.this)
						.setMessage("您确定要退出游戏吗?")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Confirming does not exit here; it sends DoQuitGameHandler to the
								// MonoSingleton object, and cancelling does nothing.
								UnityPlayer.UnitySendMessage("MonoSingleton",
										"DoQuitGameHandler", "");
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
			}
		});
	}

	/// <summary>
	/// 只退出app
	/// </summary>
	public void QuitApp() {
		try {
			Log.d(TAG, "Quit Game");
		} catch (Exception e) {
		} finally {
			// Placed in finally, so the process ends even if logging throws.
			System.exit(0);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		{
			// Builds a log line; request 100 with one granted permission gives "Permissions0
			// res:100 permissions:<name>- grant res:0-", since PERMISSION_GRANTED is 0. The
			// results are then passed to the SDK.
			String pers = "";
			pers += " permissions:";
			for (int i = 0; i < permissions.length; i++) {
				pers += permissions[i] + "-";
			}
			pers += " grant res:";
			for (int i = 0; i < grantResults.length; i++) {
				pers += grantResults[i] + "-";
			}

			Log.d(TAG, "Permissions0 res:" + requestCode + pers);
			EyouSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
			Log.d(TAG, "Permissions00");
		}
	}

	/**
	 * Annotated for request code 100 so the PermissionGen library can route a denial here; the
	 * success method below does the same for a grant, and each only notifies the SDK.
	 */
	@PermissionFail(requestCode = 100)
	public void doPermissionsFail() {
		Log.d(TAG, "doPermissionsFail");
		EyouSDK.getInstance().onPermissionFail();
		Log.d(TAG, "doPermissionsFail1");
	}

	@PermissionSuccess(requestCode = 100)
	public void doPermissionsSuccess() {
		Log.d(TAG, "doPermissionsSuccess");
		EyouSDK.getInstance().onPermissionSuccess();
		Log.d(TAG, "doPermissionsSuccess1");
	}

	//跳转谷歌商店 玩家评论
	public void GoToComment() {
		// Same call as GoGooglePlay, but run directly on the calling thread with no exception
		// handling.
		EyouSDK.getInstance().goGooglePlay(MainActivity.this, getPackageName());
	}

	/**
	 * Stores the four arguments and logs them; only the image URL is passed to FacebookShare, with
	 * null as the second argument.
	 */
	public void EYOUShare(String pEyouShareTitle
			, String pEyouShareMsgTitle
			, String pEyouShareMsgContent
			, String pEyouShareImgUrl){
		Log.d("dev", "分享SDK内部");
		mEyouShareTitle = pEyouShareTitle;
		mEyouShareMsgTitle = pEyouShareMsgTitle;
		mEyouShareMsgContent = pEyouShareMsgContent;
		mEyouShareImgUrl = pEyouShareImgUrl;
		Log.d("dev", "mEyouShareTitle" + mEyouShareTitle);
		Log.d("dev", "mEyouShareMsgTitle" + mEyouShareMsgTitle);
		Log.d("dev", "mEyouShareMsgContent" + mEyouShareMsgContent);
		Log.d("dev", "mEyouShareImgUrl" + mEyouShareImgUrl);
		Log.d("dev", "Environment.getExternalStorageDirectory()" + Environment.getExternalStorageDirectory());
		Log.d("devddd", "王牌玉石");
		// the passed image URL is replaced by a fixed one
		mEyouShareImgUrl = "http://cdn.example/share/1_en.png";
		// FacebookShare is obtained with mContext, so onCreate must have run first.
		FacebookShare fbShare = FacebookShare.getInstance(mContext);
		fbShare.sharePhoto(mEyouShareImgUrl, null);
		Log.d("devddd", "去你妈的");
	}

}
