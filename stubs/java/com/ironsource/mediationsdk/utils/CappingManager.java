// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.utils.CappingManager): its placement capping status.
package com.ironsource.mediationsdk.utils;

public class CappingManager {
    public enum ECappingStatus {
        NOT_CAPPED
    }
}
