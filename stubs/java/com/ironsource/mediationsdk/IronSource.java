// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.IronSource): its ad unit enum.
package com.ironsource.mediationsdk;

public class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL
    }
}
