// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.utils.ErrorBuilder): builds the error reported when an ad unit cannot load.
package com.ironsource.mediationsdk.utils;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class ErrorBuilder {
    /**
     * Builds the IronSource error reported when an ad unit cannot load.
     */
    public static IronSourceError buildInitFailedError(String message, String adUnit) {
        return new IronSourceError(510, adUnit + " - " + message);
    }
}
