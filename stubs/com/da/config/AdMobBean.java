// Stand-in for the ad service's bean, which isn't rebuilt: loadAd only records that an ad was asked for.
package com.da.config;

public class AdMobBean {
    public int adRequests;

    public void loadAd() {
        this.adRequests++;
    }
}
