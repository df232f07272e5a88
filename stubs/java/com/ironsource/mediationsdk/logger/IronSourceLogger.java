// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.logger.IronSourceLogger): the logger base; IronSourceTag is its log category.
package com.ironsource.mediationsdk.logger;

public class IronSourceLogger {
    public enum IronSourceTag { API }
}
