// Stand-in for the billing library's client: it holds no purchases, so everything is unpaid.
package com.android.billingclient.api;

public class BillingClient {
}
