package com.zalbezo.gp.listener;

import java.util.ArrayList;

/** Answer of a price query: the Play Store's sku details (json texts). */
public interface OnQueryPricesListener {
    void querySuccess(ArrayList<String> details);

    void queryFaile();
}
