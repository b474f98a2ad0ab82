/*
 * A VideoView that adds only the (Context, AttributeSet) constructor that XML layout inflation
 * calls.
 */
package com.zalbezo.gp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * des:开屏视频 (dialog_video 布局里的 VideoView)
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
