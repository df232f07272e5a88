// Stand-in for part of the IronSource mediation SDK (named here by its use, its real name is not known): the server configuration IronSourceObject.k that init sets; c_4.b is the interstitial configuration.
package com.ironsource.mediationsdk.model;

public class ServerConfig {
    public Units c_4 = new Units();

    public static class Units {
        /** Interstitial configuration: its default placement. */
        public InterstitialPlacement b = new InterstitialPlacement("DefaultPlacement");
    }
}
