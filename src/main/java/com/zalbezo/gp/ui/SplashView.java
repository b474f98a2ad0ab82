/*
 * Shows a full-screen dialog that plays a bundled intro video picked by screen orientation, then
 * dismisses itself and tells an optional listener. The static show methods decide whether to
 * display it, from a channel value read through ZalbeZoUtil or from an explicit flag, and store
 * that decision under "isshow" in SpUtil. Building a SplashView creates and shows the dialog at
 * once. If playback fails, a static logo stays up for 1200 ms before the same dismissal and
 * callback.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalbezo.gp.utils.ZalbeZoUtil;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.MResource;
import com.zalbezo.gp.utils.OrientationUtil;
import com.zalbezo.gp.utils.SpUtil;

public class SplashView {

	private Dialog mDialog;
	private Activity mActivity;
	private ImageView ivLogo;
	private OnSplashVideoListener onSplashVideoListener;
	private int delay;

	public static void show(Activity activity) {
		String defaultChannel = "egoogle";
		String channel = ZalbeZoUtil.getDatainfo(activity, "eyouchannel");
		// A missing channel counts as the default, so the splash is shown.
		if (channel == null) {
			channel = defaultChannel;
		}
		if (channel.equals(defaultChannel)) {
			SpUtil.put(activity, "isshow", true);
			new SplashView(activity);
		} else {
			// Any other channel skips the splash and records false.
			SpUtil.put(activity, "isshow", false);
		}
	}

	public static void show(Activity activity, OnSplashVideoListener onSplashVideoListener) {
		String defaultChannel = "egoogle";
		String channel = ZalbeZoUtil.getDatainfo(activity, "eyouchannel");
		if (channel == null) {
			channel = defaultChannel;
		}
		if (channel.equals(defaultChannel)) {
			SpUtil.put(activity, "isshow", true);
			new SplashView(activity, onSplashVideoListener);
		} else {
			SpUtil.put(activity, "isshow", false);
		}
	}

	/**
	 * Skips the channel lookup: show(a, false) stores false and builds no dialog.
	 */
	public static void show(Activity activity, boolean flag) {
		SpUtil.put(activity, "isshow", flag);
		if(flag) {
			new SplashView(activity);
		}
	}

	public SplashView(Activity activity) {
		mActivity = activity;
		initUI();
	}

	public SplashView(Activity activity, OnSplashVideoListener onSplashVideoListener) {
		mActivity = activity;
		initUI();
		// Set after initUI has already shown the dialog; the callbacks read this field when they
		// run, not when they are registered.
		this.onSplashVideoListener = onSplashVideoListener;
	}

	public void initUI() {
		mDialog = new Dialog(mActivity,
				MResource.getIdByName(mActivity, "style", "custom_dialog"));
		mDialog.getWindow().getAttributes().windowAnimations = MResource
				.getIdByName(mActivity, "style", "dialogAnim");
		mDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Android requires window features to be requested before setContentView.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(MResource.getIdByName(mActivity, "layout", "dialog_video"));
		ivLogo=(ImageView) mDialog.findViewById(MResource.getIdByName(mActivity, "id", "iv_logo"));
		CustomVideoView videoview=(CustomVideoView) mDialog.findViewById(MResource.getIdByName(mActivity, "id", "videoview"));
		if (OrientationUtil.isLandscape(mActivity)) {
			videoview.setVideoURI(Uri.parse("android.resource://"+mActivity.getPackageName()+"/"+MResource.getIdByName(mActivity, "raw", "logo_land")));
		} else {
			videoview.setVideoURI(Uri.parse("android.resource://"+mActivity.getPackageName()+"/"+MResource.getIdByName(mActivity, "raw", "logo_port")));
		}
		videoview.start();
		
		videoview.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mDialog.dismiss();
				
				if (onSplashVideoListener != null) {
					onSplashVideoListener.onVideoFinished();
				}
			}
		});
		videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				
				// show the static logo briefly when the video cannot be played
				ivLogo.setVisibility(View.VISIBLE);
				// Runs the delayed dismissal on the looper of the thread handling the error.
				Handler handler=new Handler();
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						
						ivLogo.setVisibility(View.GONE);
						mDialog.dismiss();
						if (onSplashVideoListener != null) {
							onSplashVideoListener.onVideoFinished();
						}
					}
				}, 1200);
				LogUtil.d("videoview onError ========");
				// Returning true marks the error as handled, so the completion listener does not
				// also fire and dismiss or notify a second time.
				return true;
			}
		});
		
		mDialog.show();
	}
	
	/**
	 * Called once the video ends, or after the logo delay when playback failed.
	 */
	public interface OnSplashVideoListener{
		void onVideoFinished();
	}

}
