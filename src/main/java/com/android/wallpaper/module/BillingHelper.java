/*
 * Hands out one shared BillingHelper, created when the class loads, with its own BillingClient.
 */
package com.android.wallpaper.module;

import android.content.Context;

import com.android.billingclient.api.BillingClient;

public final class BillingHelper {
    static final BillingHelper INSTANCE = new BillingHelper();
    public final BillingClient billingClient = new BillingClient();

    /**
     * The context is not used, so every caller gets the same instance.
     */
    public static BillingHelper getInstance(Context context) {
        return INSTANCE;
    }
}
