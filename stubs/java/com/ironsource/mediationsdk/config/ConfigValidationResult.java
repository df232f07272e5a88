// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.config.ConfigValidationResult): a validation result (valid flag a, error b).
package com.ironsource.mediationsdk.config;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class ConfigValidationResult {
    public final boolean a;
    public final IronSourceError b;

    public ConfigValidationResult(boolean valid, IronSourceError error) {
        this.a = valid;
        this.b = error;
    }
}
