// Stand-in for part of the IronSource mediation SDK (named here by its use, its real name is not known): the server configuration IronSourceObject.serverConfig that init sets; configurations.interstitialConfigurations is the interstitial configuration.
package com.ironsource.mediationsdk.model;

public class ServerConfig {
    public Configurations configurations = new Configurations();

    public static class Configurations {
        /** Interstitial configuration: its default placement. */
        public InterstitialPlacement interstitialConfigurations = new InterstitialPlacement("DefaultPlacement");
    }
}
