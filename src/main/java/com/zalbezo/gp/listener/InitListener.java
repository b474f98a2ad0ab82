package com.zalbezo.gp.listener;

import com.zalbezo.googlepay.GooglePayManager;

/** Told when GameConfig has made the payment manager. */
public interface InitListener {
    void onInit(GooglePayManager payManager);
}
