// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.h0): the holder of the app's interstitial listener.
package c.h.d;

public class h0 {
    private static final h0 instance = new h0();

    public InterstitialListener a;

    public static h0 b() {
        return instance;
    }
}
