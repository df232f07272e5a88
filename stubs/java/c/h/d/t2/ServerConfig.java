// Stand-in for part of the IronSource mediation SDK (unnamed in the callers): the server configuration v0.k that init sets; c_4.b is the interstitial configuration.
package c.h.d.t2;

public class ServerConfig {
    public Units c_4 = new Units();

    public static class Units {
        /** Interstitial configuration: its default placement. */
        public i_2 b = new i_2("DefaultPlacement");
    }
}
