// Stand-in for the billing library's client: no purchases, so nothing is paid.
package com.android.billingclient.api;

public class BillingClient {
}
