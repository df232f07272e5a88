// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.logger.IronSourceError): an error (code and message).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public final int a;
    public final String b;

    public IronSourceError(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "errorCode:" + a + ", errorMessage:" + b;
    }
}
