// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.r0): the ad unit enum.
package c.h.d;

public enum r0 {
    REWARDED_VIDEO, INTERSTITIAL, OFFERWALL
}
