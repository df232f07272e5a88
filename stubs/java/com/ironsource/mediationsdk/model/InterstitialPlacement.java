// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.model.InterstitialPlacement): a placement (name b).
package com.ironsource.mediationsdk.model;

public class InterstitialPlacement {
    public final String b;

    public InterstitialPlacement(String name) {
        this.b = name;
    }
}
