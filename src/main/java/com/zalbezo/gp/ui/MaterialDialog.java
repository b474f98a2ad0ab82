/*
 * Wraps an AlertDialog around an inflated layout and fills its title, message and two buttons
 * through chained setters, each of which finds its view by resource name when called. The dialog
 * is not cancelable, so the back key and outside touches do nothing, and it closes only through
 * dismiss.
 */
package com.zalbezo.gp.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalbezo.gp.utils.MResource;

/**
 * des:标题、内容和两个按钮的对话框 (权限说明)
 */
public class MaterialDialog {
    private Context mContext;
    private View mView;
    private AlertDialog mAlertDialog;

    public MaterialDialog(Context context) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "layout_material_dialog"), null);
        mAlertDialog = new AlertDialog.Builder(context).setView(mView).setCancelable(false).create();
    }

    public MaterialDialog setTitle(CharSequence title) {
        ((TextView) findView("title")).setText(title);
        return this;
    }

    public MaterialDialog setMessage(CharSequence message) {
        ((TextView) findView("message_content_view")).setText(message);
        return this;
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton("btn_p", text, listener);
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton("btn_n", text, listener);
    }

    /**
     * A button becomes visible only when it is set, so a button that is never set keeps the
     * visibility the layout gives it. The listener replaces any default handling, so it must call
     * dismiss for the dialog to close.
     */
    private MaterialDialog setButton(String id, String text, View.OnClickListener listener) {
        Button button = (Button) findView(id);
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        return this;
    }

    private View findView(String id) {
        return mView.findViewById(MResource.getIdByName(mContext, "id", id));
    }

    public void show() {
        mAlertDialog.show();
    }

    public void dismiss() {
        mAlertDialog.dismiss();
    }
}
