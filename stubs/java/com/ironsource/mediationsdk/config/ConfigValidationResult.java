// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.config.ConfigValidationResult): a validation result (valid flag, error).
package com.ironsource.mediationsdk.config;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class ConfigValidationResult {
    public final boolean valid;
    public final IronSourceError error;

    public ConfigValidationResult(boolean valid, IronSourceError error) {
        this.valid = valid;
        this.error = error;
    }
}
