/*
 * Builds and runs a full-screen login dialog offering account login and Facebook, Google and
 * Twitter sign-in, then reports the resulting uid or error code to an OnLoginListener. The
 * constructor builds the views in showDialog, then initSdk loads config and restoreLoginState
 * refills the form from SharedPreferences and may start an automatic login. Every login path sends
 * credentials or a third-party session to ApiClient; on success it caches the login, records flags
 * and login type in SpUtil, uploads device info, dismisses the dialog and calls onLoginSuccessful.
 * The activity, dialog, listener, text inputs, gameId and rememberPassword are static, so they are
 * shared by all instances and the last construction wins.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbezo.googlepay.EyouSDK;
import com.zalbezo.gp.api.ApiClient;
import com.zalbezo.gp.api.GameConfig;
import com.zalbezo.gp.listener.FacebookBindListener;
import com.zalbezo.gp.listener.GoogleLoginCallback;
import com.zalbezo.gp.listener.LoginCallback;
import com.zalbezo.gp.listener.OnLoginListener;
import com.zalbezo.gp.listener.TwitterLoginCallback;
import com.zalbezo.gp.model.FacebookUser;
import com.zalbezo.gp.utils.AesUtil;
import com.zalbezo.gp.utils.ClickUtil;
import com.zalbezo.gp.utils.ZalbeZoUtil;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.LoginCache;
import com.zalbezo.gp.utils.MResource;
import com.zalbezo.gp.utils.SpUtil;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class LoginDialog implements View.OnClickListener {
	/**
	 * Taken from the Twitter SDK in initSdk; startTwitterLogin needs it when no active session
	 * exists, so initSdk must run first.
	 */
	private TwitterCore twitterCore;
	private String clientSecret;
	/**
	 * Static and filled in initSdk from GameConfig; every ApiClient call here passes it.
	 */
	private static String gameId;
	private String username;
	private String password;
	/**
	 * Static, so a later construction replaces the activity used by every instance, including
	 * callbacks still pending from an earlier one.
	 */
	private static Activity activity;
	private LinearLayout loginLayout;
	private Button rememberAccountButton;
	private ImageView logoImage;
	private Button autoLoginButton;
	private LinearLayout facebookButton;
	private LinearLayout googleButton;
	private LinearLayout twitterButton;
	private Button loginButton;
	private TextView registerButton;
	private static EditText usernameInput;
	private static EditText passwordInput;
	private TextView forgetPasswordView;
	private ProgressWheel progressWheel;
	/**
	 * Checkbox state for "remember account"; saved as flag1 only after a successful account login.
	 */
	private boolean rememberAccount;
	private boolean autoLogin;
	/**
	 * Static mirror of the flag3 preference; unlike the other two checkboxes, each toggle writes
	 * it to SpUtil at once.
	 */
	private static boolean rememberPassword;
	/**
	 * Static so that callbacks from the register and forgot-password dialogs can show it again
	 * after dismissing it.
	 */
	private static Dialog dialog;
	private static OnLoginListener loginListener;
	private GoogleApiClient googleApiClient;
	/**
	 * Creates an instance without building the dialog; instance fields stay null, while static
	 * fields keep what the last full construction set.
	 */
	public LoginDialog() {
	}


	/**
	 * With a null listener nothing is shown, because every outcome is reported through the
	 * listener.
	 */
	public LoginDialog(Activity activity, OnLoginListener onLoginListener,
                       GoogleApiClient googleApiClient) {
		this.loginListener = onLoginListener;
		this.activity = activity;
		this.googleApiClient = googleApiClient;
		if (loginListener == null) {
			LogUtil.d("mOnLoginListener 监听失败");
		} else {
			// The views must exist before initSdk, since restoreLoginState writes straight into
			// the inputs and checkbox buttons found here.
			showDialog();
			initSdk();
		}
	}


	/**
	 * Loads the game id and secret, gets the Twitter core, asks ApiClient for the local currency,
	 * then restores the saved login state, which may start a login at once.
	 */
	public void initSdk() {
        //取应用配置参数
        gameId = GameConfig.getInstance(activity).gameId;
        clientSecret = GameConfig.getInstance(activity).clientSecret;
        LogUtil.d("GAME_ID:" + gameId);
        twitterCore = Twitter.getInstance().core;

        ApiClient.getInstance().getLocalCurrency(activity, gameId);
        //初始化 用户登录状态
        restoreLoginState();
	}

	// 显示登录dialog
	public void showDialog() {
		// Every resource is looked up by name through MResource rather than through R constants,
		// so the layout must define each name used below.
		dialog = new Dialog(activity, MResource.getIdByName(activity, "style",
				"Dialog_Fullscreen"));

		dialog.getWindow().getAttributes().windowAnimations = MResource.getIdByName(activity, "style", "dialogAnim");
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Android requires window features to be requested before setContentView, so this must
		// stay above it.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(MResource.getIdByName(activity, "layout",
				"dialog_login"));
		// Back cannot close the dialog; it leaves the screen only through a successful login or
		// the register and forgot-password flows, which show it again when closed.
		dialog.setCancelable(false);
		progressWheel = (ProgressWheel) dialog.findViewById(MResource
				.getIdByName(activity, "id", "progress_wheel"));
		usernameInput = (EditText) dialog.findViewById(MResource.getIdByName(
				activity, "id", "edt_username"));
		passwordInput = (EditText) dialog.findViewById(MResource.getIdByName(
				activity, "id", "edt_psw"));
		rememberAccountButton = (Button) dialog.findViewById(MResource.getIdByName(
				activity, "id", "btn_select1"));
		rememberAccountButton.setBackgroundResource(MResource.getIdByName(activity,
				"drawable", "check_normal"));
		autoLoginButton = (Button) dialog.findViewById(MResource.getIdByName(
				activity, "id", "btn_select2"));
		autoLoginButton.setBackgroundResource(MResource.getIdByName(activity,
				"drawable", "check_normal"));
		loginButton = (Button) dialog.findViewById(MResource.getIdByName(
				activity, "id", "btn_login"));
		registerButton = (TextView) dialog.findViewById(MResource.getIdByName(
				activity, "id", "btn_toregist"));

		loginLayout = (LinearLayout) dialog.findViewById(MResource
				.getIdByName(activity, "id", "layout_login"));
		forgetPasswordView = (TextView) dialog.findViewById(MResource
				.getIdByName(activity, "id", "forget_password"));
		logoImage = (ImageView)dialog.findViewById(MResource.getIdByName(activity, "id", "img_logo"));

        facebookButton = (LinearLayout) dialog.findViewById(MResource.getIdByName(activity, "id", "img_facebook"));
        twitterButton = (LinearLayout) dialog.findViewById(MResource.getIdByName(activity, "id", "img_twiter"));
        googleButton = (LinearLayout) dialog.findViewById(MResource.getIdByName(activity, "id", "img_google"));

		// 控制是否显示logo
        boolean isShowLogo = (boolean) SpUtil.get(activity, "isshow", true);
		if(!isShowLogo){
			logoImage.setVisibility(View.GONE);
		}
		usernameInput.setTypeface(Typeface.SANS_SERIF);
		passwordInput.setTypeface(Typeface.SANS_SERIF);

		forgetPasswordView.setOnClickListener(this);
		rememberAccountButton.setOnClickListener(this);
		autoLoginButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
		// 设置faceboook
		facebookButton.setOnClickListener(this);
		twitterButton.setOnClickListener(this);
		googleButton.setOnClickListener(this);
		dialog.show();

		// A long press logs out of the Facebook SDK, so the next tap has no current token and goes
		// through the permission login again.
		facebookButton.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				LoginManager.getInstance().logOut();
				return true;
			}
		});
	}

	/**
	 * Finds the clicked control by comparing its id with ids resolved by name; the action buttons
	 * ignore clicks that ClickUtil.isFastClick flags as too quick.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == MResource.getIdByName(activity, "id", "btn_select1")) {
			// Unchecking "remember account" also clears the auto-login checkbox and flag, but
			// leaves rememberPassword and flag3 as they are.
			if (rememberAccount) {
				rememberAccountButton.setBackgroundResource(MResource.getIdByName(
						activity, "drawable", "check_normal"));
				autoLoginButton.setBackgroundResource(MResource.getIdByName(
						activity, "drawable", "check_normal"));
				rememberAccount = false;
				autoLogin = false;
			} else {
				rememberAccountButton.setBackgroundResource(MResource.getIdByName(
						activity, "drawable", "check_click"));
				rememberAccount = true;
			}
		} else if (v.getId() == MResource.getIdByName(activity, "id",
				"btn_select2")) {
			// The second checkbox toggles on rememberPassword, not autoLogin; turning it on also
			// checks "remember account", so all three flags become true together.
			if (rememberPassword) {
				autoLoginButton.setBackgroundResource(MResource.getIdByName(
						activity, "drawable", "check_normal"));
				autoLogin = false;
				rememberPassword = false;
				SpUtil.put(activity, "flag3",
						false);
			} else {
				rememberAccountButton.setBackgroundResource(MResource.getIdByName(
						activity, "drawable", "check_click"));
				autoLoginButton.setBackgroundResource(MResource.getIdByName(
						activity, "drawable", "check_click"));
				rememberAccount = true;
				autoLogin = true;
				rememberPassword = true;
                SpUtil.put(activity, "flag3", true);
            }
		} else if (v.getId() == MResource.getIdByName(activity, "id",
				"btn_login")) {
			// 账号登录
			if (!ClickUtil.isFastClick(v.getId())) {
				username = usernameInput.getText().toString().trim();
				password = passwordInput.getText().toString().trim();

				// The non-short-circuit | evaluates both checks; either empty field shows the
				// toast and no request is sent.
				if (ZalbeZoUtil.isNullOrEmpty(username)
						| ZalbeZoUtil.isNullOrEmpty(password)) {
					Toast.makeText(activity, MResource.getIdByName(activity,
									"string", "username_pwd_not_null"), Toast.LENGTH_SHORT)
							.show();
				} else {
					// login start progress
					showProgress();
					loginWithAccount();
				}
			}
		} else if (v.getId() == MResource.getIdByName(activity, "id",
				"btn_toregist")) {
			// 去注册
			if (!ClickUtil.isFastClick(v.getId())) {
				// The login dialog is hidden while registering; onClosed shows it again, while
				// onRegistered reports the new uid without showing it.
				dialog.dismiss();
				new RegisterDialog(activity,
						new RegisterDialog.RegisterCallback() {
							@Override
							public void onRegistered(String username,
									String password, String uid) {
								// 1.上传设备信息
								uploadDeviceInfo(username, password,
										uid);
								// 2.返回uid给接入方
								loginListener.onLoginSuccessful(uid);
							}

							@Override
							public void onClosed() {
								dialog.show();
							}
						});
			}

		} else if (v.getId() == MResource.getIdByName(activity, "id",
				"img_facebook")) {
			// fb登录或获取信息
			if (!ClickUtil.isFastClick(v.getId())) {
				LogUtil.d("facebook  login ---------------");
				startFacebookLogin();
			}

		} else if (v.getId() == MResource.getIdByName(activity, "id",
				"img_twiter")) {
			// twitter登录
			if (!ClickUtil.isFastClick(v.getId())) {
				startTwitterLogin();
			}
		} else if (v.getId() == MResource.getIdByName(activity, "id",
				"img_google")) {
			// google登录
			if (!ClickUtil.isFastClick(v.getId())) {
				startGoogleLogin();
			}

		} else if (v.getId() == MResource.getIdByName(activity, "id",
				"forget_password")) {
			if (!ClickUtil.isFastClick(v.getId())) {
				dialog.dismiss();
				new ForgetPasswordDialog(activity, new ForgetPasswordDialog.ForgetPasswordCallback() {
					@Override
					public void onClosed() {
						dialog.show();
					}
				});
			}
		}
	}

	/**
	 * Sends the username and password from the fields to ApiClient.nativeLogin; callers must fill
	 * them first, from the inputs or from restoreLoginState with the password already decrypted.
	 */
	private void loginWithAccount() {
		ApiClient.getInstance().nativeLogin(activity, gameId, clientSecret,
				username, password, new LoginCallback() {
					@Override
					public void onSuccess(String userId) {
						// 记住密码
						if (rememberAccount) {
                            SpUtil.put(activity, "flag1", true);
                            if (autoLogin) {
                                SpUtil.put(activity, "flag2", true);
                            } else {
                                SpUtil.put(activity, "flag2", false);
                            }
                        } else {
                            SpUtil.put(activity, "flag1", false);
                            SpUtil.put(activity, "flag2", false);
                        }
						if (rememberPassword) {
                            SpUtil.put(activity, "flag2", true);

                        } else {
                            SpUtil.put(activity, "flag2", false);

                        }
						Toast.makeText(activity, MResource.getIdByName(activity, "string", "login_success"), Toast.LENGTH_SHORT).show();
						// 保存用户登录信息
						LoginCache.getInstance().saveLogin(activity, userId, "Zalbezo");
                        SpUtil.put(activity, "loginType", "Zalbezo");
						// 上传设备信息并记录用户信息
						uploadDeviceInfo(username, passwordInput.getText().toString(), userId);
						hideProgress();
						dialog.dismiss();
						// 3.返回登录成功的uid给接入方
						loginListener.onLoginSuccessful(userId);
					}

					@Override
					public void onFailure(String errorCode) {
						// Maps server codes to messages: 101 and 103 are verification failures,
						// 201 an unregistered name, 202 a wrong password; 203 and any other code
						// show the network error text.
						if (errorCode.equals("101")) {
                            Toast.makeText(activity, MResource.getIdByName(activity, "string", "username_verification_failure"), Toast.LENGTH_SHORT).show();
                        }
						else if (errorCode.equals("103")) {
                            Toast.makeText(activity, MResource.getIdByName(activity, "string", "password_verification_failure"), Toast.LENGTH_SHORT).show();
                        }
						else if (errorCode.equals("201")) {
                            Toast.makeText(activity, MResource.getIdByName(activity, "string", "the_user_name_is_not_registered"), Toast.LENGTH_SHORT).show();
                        }
						else if (errorCode.equals("202")) {
                            Toast.makeText(activity, MResource.getIdByName(activity, "string", "password_is_error"), Toast.LENGTH_SHORT).show();
                        }
						else if (errorCode.equals("203")) {
                            Toast.makeText(activity, MResource.getIdByName(activity, "string", "network_error"), Toast.LENGTH_SHORT).show();
                        }
						else {
                            Toast.makeText(activity, MResource.getIdByName(activity, "string", "network_error"), Toast.LENGTH_SHORT).show();
                        }
						hideProgress();
						// The dialog stays open after a failure, so the user can retry.
						loginListener.onLoginFailed(errorCode);
						LogUtil.d("login error======" + errorCode.toString());
					}

				});
	}


	/**
	 *  Google 登录
	 *
	 */

	private void startGoogleLogin() {
		Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
		activity.startActivityForResult(signInIntent, 9001);
	}


	/**
	 * The Google flow finishes only when this is given the activity result for the request started
	 * in startGoogleLogin; other request codes are ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 9001) {
			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
			handleGoogleSignIn(result);
		}
	}

	/**
	 * A successful Google sign-in is sent to ApiClient.googleLogin; the server's error code is not
	 * forwarded, as the listener always gets "401" on failure.
	 */
	private void handleGoogleSignIn(GoogleSignInResult result) {
		LogUtil.d("handleSignInResult:" + result.isSuccess());
		if (result.isSuccess()) {
			GoogleSignInAccount acct = result.getSignInAccount();
			ApiClient.getInstance().googleLogin(activity, gameId, acct,
					new GoogleLoginCallback() {
						@Override
						public void onSuccess(String uid, String isNew) {
							handleLoginSuccess(uid, isNew, "google");
							dialog.dismiss();
							loginListener.onLoginSuccessful(uid);
						}

						@Override
						public void onFailure(String errorCode) {
							loginListener.onLoginFailed("401");
						}
					});
		} else {
			// Signed out, show unauthenticated UI.
			dialog.show();
			Toast.makeText(activity, MResource.getIdByName(activity, "string",
					"link_error"), Toast.LENGTH_SHORT).show();
		}
	}

	/*  --------------------------------------------------------------------------------------------------------   */
	/*  FACEBOOK  login*/
	/*  --------------------------------------------------------------------------------------------------------   */

	boolean facebookLoggedIn;

	@SuppressWarnings("unused")
	private enum PendingAction {
		NONE, POST_PHOTO, POST_STATUS_UPDATE
	}

	private PendingAction state = PendingAction.NONE;

	// 获取用户的facebook信息
	private void requestFacebookProfile() {
        boolean isfb = (boolean) SpUtil.get(activity, "isfbInfo", true);
		if (isfb) {
            SpUtil.put(activity, "isfbInfo", false);
            GraphRequest request = GraphRequest.newMeRequest(
                    AccessToken.getCurrentAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject user,
                                                GraphResponse response) {
                            if (user != null) {
                                LogUtil.d("user========" + user);
                                saveFacebookProfile(user);
                            }

                        }

                    });
            Bundle parameters = new Bundle();
            // Asks the Graph API for these profile fields; saveFacebookProfile copies whichever
            // come back non-empty.
            parameters.putString("fields",
                    "id,name,first_name,last_name,link,email,gender,locale,timezone,verified,updated_time");
            request.setParameters(parameters);
            request.executeAsync();
        }
	}

	// 检查facebook是否登录
	private void checkFacebookToken() {
		// Any current token counts here, expired or not; without one the profile is not requested
		// and a network error is shown.
		facebookLoggedIn = AccessToken.getCurrentAccessToken() != null;
		LogUtil.d("enableButtons" + facebookLoggedIn);
		if (facebookLoggedIn) {
			requestFacebookProfile();
		} else {
			Toast.makeText(activity,
					MResource.getIdByName(activity, "string", "network_error"),
					Toast.LENGTH_SHORT).show();
		}
	}

	/*   --------------------------------------------------------------------------------------------------------   */
	/*   上传设备信息  */
	/*   --------------------------------------------------------------------------------------------------------   */
	private void uploadDeviceInfo(String username, String password, String uid) {
		username = ZalbeZoUtil.isNullOrEmpty(username) ? ""
				: username;
		password = ZalbeZoUtil.isNullOrEmpty(password) ? ""
				: password;
		ApiClient.getInstance().uploadDeviceInfo(activity, gameId, username,
				password, uid);
	}

	/*
	 *  上传facebook用户信息
	 */
	private void saveFacebookProfile(JSONObject user) {
		FacebookUser facebookUser = new FacebookUser();
		facebookUser.setGameId(gameId);
		facebookUser.setClientSecret(clientSecret);
		facebookUser.setId(user.optString("id"));
		String email = user.optString("email");
		// optString gives "" for a missing key and the text "null" for a JSON null, so both cases
		// are skipped and that field stays unset.
		if (!"null".equals(email) && !TextUtils.isEmpty(email)) {
			facebookUser.setEmail(email);
		}
		String first_name = user.optString("first_name");
		if (!"null".equals(first_name) && !TextUtils.isEmpty(first_name)) {
			facebookUser.setFirstName(first_name);
		}
		String gender = user.optString("gender");
		if (!"null".equals(gender) && !TextUtils.isEmpty(gender)) {
			facebookUser.setGender(gender);
		}
		String last_name = user.optString("last_name");
		if (!"null".equals(last_name) && !TextUtils.isEmpty(last_name)) {
			facebookUser.setLastName(last_name);
		}
		String link = user.optString("link");
		if (!"null".equals(link) && !TextUtils.isEmpty(link)) {
			facebookUser.setLink(link);
		}
		String locale = user.optString("locale");
		if (!"null".equals(locale) && !TextUtils.isEmpty(locale)) {
			facebookUser.setLocale(locale);
		}
		String name = user.optString("name");
		if (!"null".equals(name) && !TextUtils.isEmpty(name)) {
			facebookUser.setName(name);
		}
		String timezone = user.optString("timezone");
		if (!"null".equals(timezone) && !TextUtils.isEmpty(timezone)) {
			facebookUser.setTimezone(timezone);
		}
		String verified = user.optString("verified");
		if (!"null".equals(verified) && !TextUtils.isEmpty(verified)) {
			facebookUser.setVerified(verified);
		}
		String updated_time = user.optString("updated_time");
		if (!"null".equals(updated_time) && !TextUtils.isEmpty(updated_time)) {
			facebookUser.setUpdatedTime(updated_time);
		}
		LogUtil.d("facebook用户资料： " + facebookUser);
		ApiClient.getInstance().uploadFacebookUser(activity, facebookUser);
	}



	/*
	 *  密码解码
	 */

	private String decryptPassword(String encryptedPassword) {
		String decryptPsw = "";
		try {
			decryptPsw = new AesUtil().decrypt(encryptedPassword);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return decryptPsw;
	}


	/* 恢复登陆状态 */
	public void restoreLoginState() {
        rememberAccount = (boolean) SpUtil.get(activity, "flag1", true);
        autoLogin = (boolean) SpUtil.get(activity, "flag2", false);
        rememberPassword = (boolean) SpUtil.get(activity, "flag3", false);
        username = (String) SpUtil.get(activity, "username", "");
        username.trim();
        usernameInput.setText(username);

        if (rememberAccount) {
            rememberAccountButton.setBackgroundResource(MResource.getIdByName(activity,"drawable", "check_click"));
            username = (String) SpUtil.get(activity, "username", "");
            username.trim();
            password = (String) SpUtil.get(activity, "password", "");
            password.trim();
            usernameInput.setText(username);
            passwordInput.setText(decryptPassword(password));

            if (rememberPassword) {
                autoLoginButton.setBackgroundResource(MResource.getIdByName(activity, "drawable", "check_click"));
            }
            // With auto-login on, the saved login type picks the path: the account type logs in
            // with the stored credentials, "facebook" starts Facebook login with the form hidden,
            // and any other type, such as "google", just shows the form.
            if (autoLogin) {
                loginLayout.setVisibility(View.GONE);
                String loginType = (String) SpUtil.get(activity, "loginType", "Zalbezo");
                LogUtil.d("loginType" + loginType);
                if (loginType.equals("Zalbezo")) {
                    loginLayout.setVisibility(View.VISIBLE);
                    showProgress();
                    // The stored password is encrypted, so it is decrypted before loginWithAccount
                    // sends it.
                    password = decryptPassword(password);
                    loginWithAccount();
                } else if (loginType.equals("facebook")) {
                    hideProgress();
                    startFacebookLogin();
                } else {
                    loginLayout.setVisibility(View.VISIBLE);
                }
            } else {
                loginLayout.setVisibility(View.VISIBLE);
            }

        } else {
            loginLayout.setVisibility(View.VISIBLE);
        }
    }


	/*
	 * 通过FacebokUid登陆服务器
	 */

	public void loginWithFacebookServer() {

		ApiClient.getInstance().bindFacebook(activity,gameId,clientSecret,
				new FacebookBindListener() {


					@Override
					public void onFailure(String error) {
						loginLayout.setVisibility(View.VISIBLE);
						hideProgress();
						Toast.makeText(activity, "facebook error 401 ", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(String uid, String isNew) {
						// 保存facebook账户信息至login cache
						handleLoginSuccess(uid, isNew, "facebook");
						hideProgress();
						dialog.dismiss();
						loginListener.onLoginSuccessful(uid);
					}
				});
	}

	/*
	 * 按钮点击 Facebook登录
	 */
	public void startFacebookLogin() {

		// A valid, unexpired token skips the Facebook login screen and goes straight to the server
		// login.
		if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
			showProgress();
			loginWithFacebookServer();
		} else {
			LogUtil.d("logInWithReadPermissions");
            // Requests these read permissions; the callback below is registered on the callback
            // manager held by the SDK entry class, so results come back only if the host activity
            // forwards them there.
            List<String> permissions = Arrays.asList("email","public_profile","user_friends");
			LoginManager.getInstance().logInWithReadPermissions(activity,
					permissions);
			// Callback registration
			LoginManager.getInstance().registerCallback(
					EyouSDK.callbackManager,
					new FacebookCallback<LoginResult>() {

						@Override
						public void onSuccess(LoginResult loginResult) {
							handleLoginResult(loginResult);

						}

						@Override
						public void onCancel() {
							loginLayout.setVisibility(View.VISIBLE);
						}

						@Override
						public void onError(FacebookException exception) {
							LogUtil.d("facebook login error" + exception);
							loginLayout.setVisibility(View.VISIBLE);
							Toast.makeText(
									activity,
									"facebook error",
									Toast.LENGTH_SHORT).show();
						}

						// Shows progress, requests the profile when a token now exists, then logs
						// in with the server in either case.
						public void handleLoginResult(LoginResult result) {
							// 需要服务器的响应 显示转圈
							showProgress();
							checkFacebookToken();
							loginWithFacebookServer();

						}

					});
		}
	}

	/**
	 *  显示loading
	 */
	private void showProgress(){
		if (progressWheel != null) {
			progressWheel
					.setVisibility(View.VISIBLE);
			progressWheel.spin();
		}
	}

	/**
	 *  隐藏loading
	 */
	private void hideProgress(){
		if (progressWheel != null) {
			progressWheel.stopSpinning();
			progressWheel
					.setVisibility(View.GONE);
		}
	}


	/*  --------------------------------------------------------------------------------------------------------   */
	/*  Twitter  login*/
	/*  --------------------------------------------------------------------------------------------------------   */

	// 发起Twitter登录
	public void startTwitterLogin() {
		if (Twitter.getInstance().core.getSessionManager()
				.getActiveSession() != null) {

			TwitterSession activeSession = Twitter.getInstance().core
					.getSessionManager().getActiveSession();
			showProgress();
			loginWithTwitterSession(activeSession);

		} else {
			showProgress();
			twitterCore.logIn(activity, new Callback<TwitterSession>() {
				@Override
				public void success(Result<TwitterSession> result) {
					// Handle successful login
					TwitterSession session = result.data;
					loginWithTwitterSession(session);
				}

				@Override
				public void failure(TwitterException exception) {
					// Handle login exception
					loginLayout.setVisibility(View.VISIBLE);
					hideProgress();
					LogUtil.d("Login with Twitter failure" + exception);
				}
			});
		}
	}

	/**
	 * Sends the session to ApiClient.twitterLogin; failure reports the server code, hides progress
	 * and leaves the dialog open.
	 */
	private void loginWithTwitterSession(final TwitterSession session) {
		ApiClient.getInstance().twitterLogin(activity, gameId,session,new TwitterLoginCallback() {
			@Override
			public void onSuccess(String uid, String isNew) {
				handleLoginSuccess(uid, isNew, "twitter");
				dialog.dismiss();
				loginListener.onLoginSuccessful(uid);
			}

			@Override
			public void onFailure(String errorCode) {
				LogUtil.d("logiForTwitter onError" + errorCode);
				hideProgress();
				loginListener.onLoginFailed(errorCode);
				Toast.makeText(activity, MResource.getIdByName(activity,"string", "network_error"), Toast.LENGTH_SHORT).show();
			}
		});

	}


	/*
	 * 登录处理 保存缓存信息
	 */

	public void handleLoginSuccess(String uid, String isNew,
                                   String externalType) {
		if ("0".equals(isNew)) {
			LoginCache.getInstance().saveLogin(activity, uid, externalType);
		} else if ("1".equals(isNew)) {
			LoginCache.getInstance().saveLogin(activity, uid, externalType);
		}
		if (rememberPassword) {
            SpUtil.put(activity, "flag2", true);
        } else {
            SpUtil.put(activity, "flag2", false);
        }
        // The stored loginType decides which auto-login path restoreLoginState takes on the next
        // start.
        SpUtil.put(activity, "loginType", externalType);
		// 默认顶上去上传已登陆的用户资料
		uploadDeviceInfo(usernameInput.getText().toString(),
				passwordInput.getText().toString(), uid);
	}

}
