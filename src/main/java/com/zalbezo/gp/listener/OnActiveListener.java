/*
 * Receives four boolean flags, each saying whether one feature is shown.
 */
package com.zalbezo.gp.listener;

public interface OnActiveListener {
    void onSuccess(boolean isFbShow, boolean isMorePayShow, boolean isFbEffectShow, boolean isEvalShow);
}
