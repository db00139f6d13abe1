// Stand-in for the ad service's bean: only counts the ads asked for.
package com.da.config;

public class AdMobBean {
    public int adRequests;

    public void loadAd() {
        this.adRequests++;
    }
}
