// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.ProgIsManager): the programmatic interstitial manager (same work as InterstitialManager).
package com.ironsource.mediationsdk;

public class ProgIsManager extends InterstitialManager {
    public ProgIsManager(IronSourceObject core) {
        super(core);
    }
}
