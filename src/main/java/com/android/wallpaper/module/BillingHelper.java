package com.android.wallpaper.module;

import android.content.Context;

import com.android.billingclient.api.BillingClient;

public final class BillingHelper {
    private static BillingHelper instance;
    public final BillingClient billingClient;

    private BillingHelper(Context context) {
        this.billingClient = new BillingClient();
    }

    public static synchronized BillingHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BillingHelper(context.getApplicationContext());
        }
        return instance;
    }
}
