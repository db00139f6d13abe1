package com.android.wallpaper.module;

import android.content.Context;

import com.android.billingclient.api.BillingClient;

public final class BillingHelper {
    static BillingHelper instance;
    public final BillingClient billingClient = new BillingClient();

    public static synchronized BillingHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BillingHelper();
        }
        return instance;
    }
}
