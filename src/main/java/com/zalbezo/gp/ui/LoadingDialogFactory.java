/*
 * Builds a dialog holding only a spinning ProgressBar, styled by a resource looked up by name,
 * that does not close on outside touches.
 */
package com.zalbezo.gp.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.MResource;

public class LoadingDialogFactory {

    public static Dialog createLoadingDialog(Context context) {
        Dialog loadingDialog;
        try {
            // 定义一个圆形的旋转的进度条
            ProgressBar view = new ProgressBar(context);
            // 定义Dialog布局和参数
            loadingDialog = new Dialog(context, MResource.getIdByName(
                    context, "style", "loading_dialog"));
            // 点击屏幕不收回
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(view);
        } catch (Exception e) {
            LogUtil.e("创建Dialog异常： " + e.getMessage());
            e.printStackTrace();
            loadingDialog = new Dialog(context);
        }
        return loadingDialog;
    }
}
