// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.model.InterstitialPlacement): a placement (its name).
package com.ironsource.mediationsdk.model;

public class InterstitialPlacement {
    public final String placementName;

    public InterstitialPlacement(String name) {
        this.placementName = name;
    }
}
