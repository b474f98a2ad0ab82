/*
 * Shows a full-screen sign-up dialog as soon as it is constructed. The register button first
 * checks the inputs locally, then sends the game id, client secret, username, password and email
 * to ApiClient.register. A success dismisses the dialog and passes the trimmed username and
 * password plus the new uid to onRegistered. A back-key cancel calls onClosed, and a failure keeps
 * the dialog open with a message chosen by the server code.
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
import com.zalbezo.gp.api.GameConfig;
import com.zalbezo.gp.listener.RegisterListener;
import com.zalbezo.gp.utils.ClickUtil;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.MResource;
import com.zalbezo.gp.utils.ZalbeZoUtil;

/**
 * 注册dialog
 */
public class RegisterDialog implements View.OnClickListener {
    private Activity activity;
    private Dialog dialog;
    private EditText usernameInput;
    private EditText passwordInput;
    private EditText rePasswordInput;
    private EditText emailInput;
    private RegisterCallback callback;

    public interface RegisterCallback {
        void onRegistered(String username, String password, String uid);

        void onClosed();
    }

    public RegisterDialog(Activity activity, RegisterCallback callback) {
        this.activity = activity;
        this.callback = callback;
        dialog = new Dialog(activity, MResource.getIdByName(activity, "style", "Dialog_Fullscreen"));
        dialog.getWindow().getAttributes().windowAnimations = MResource.getIdByName(activity, "style", "dialogAnim");
        // This must come before setContentView, because Android rejects window features once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(MResource.getIdByName(activity, "layout", "dialog_register"));
        usernameInput = (EditText) dialog.findViewById(MResource.getIdByName(activity, "id", "edt_reg_username"));
        passwordInput = (EditText) dialog.findViewById(MResource.getIdByName(activity, "id", "edt_reg_psw"));
        rePasswordInput = (EditText) dialog.findViewById(MResource.getIdByName(activity, "id", "edt_psw"));
        emailInput = (EditText) dialog.findViewById(MResource.getIdByName(activity, "id", "edt_email"));
        Button registerButton = (Button) dialog.findViewById(MResource.getIdByName(activity, "id", "btn_regist"));
        registerButton.setOnClickListener(this);
        // 返回键关闭注册
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Only a cancel lands here; dismiss() after a success skips this listener, so a
                // successful registration is reported through onRegistered instead.
                RegisterDialog.this.callback.onClosed();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil reports as too fast are ignored, so one tap sends one request.
        if (ClickUtil.isFastClick(v.getId())) {
            return;
        }
        // These are final because the anonymous listener below reads them after the request
        // returns, and they are handed back exactly as trimmed and sent.
        final String username = usernameInput.getText().toString().trim();
        final String password = passwordInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        // Checks run in order: first any empty trimmed field, then whether the two passwords match
        // after trimming. For example, "abc " and "abc" count as equal. The confirm field needs no
        // empty check, because it can only match a password that is already non-empty.
        if (ZalbeZoUtil.isNullOrEmpty(username) || ZalbeZoUtil.isNullOrEmpty(password)
                || ZalbeZoUtil.isNullOrEmpty(email)) {
            toast("content_can_not_be_empty");
        } else if (!password.equals(rePasswordInput.getText().toString().trim())) {
            toast("two_password_does_not_match");
        } else {
            GameConfig config = GameConfig.getInstance(activity);
            ApiClient.getInstance().register(activity, config.gameId, config.clientSecret, username, password,
                    email, new RegisterListener() {
                        @Override
                        public void onSuccess(String uid) {
                            toast("successful_registration");
                            dialog.dismiss();
                            callback.onRegistered(username, password, uid);
                        }

                        @Override
                        public void onFailure(String code) {
                            LogUtil.d("register error======" + code);
                            // Codes 101 to 103 map to the username, duplicate-name and password
                            // messages; any other code shows network_error.
                            if ("101".equals(code)) {
                                toast("username_verification_failure");
                            } else if ("102".equals(code)) {
                                toast("username_already_exists");
                            } else if ("103".equals(code)) {
                                toast("password_verification_failure");
                            } else {
                                toast("network_error");
                            }
                        }
                    });
        }
    }

    private void toast(String name) {
        Toast.makeText(activity, MResource.getIdByName(activity, "string", name), Toast.LENGTH_SHORT).show();
    }
}
