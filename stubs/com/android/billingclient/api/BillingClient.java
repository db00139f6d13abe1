// Stand-in for the billing library's client, whose service isn't rebuilt: it holds no purchases, so all is unpaid.
package com.android.billingclient.api;

public class BillingClient {
}
