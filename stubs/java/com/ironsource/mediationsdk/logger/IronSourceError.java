// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.logger.IronSourceError): an error (code and message).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public final int errorCode;
    public final String errorMessage;

    public IronSourceError(int code, String message) {
        this.errorCode = code;
        this.errorMessage = message;
    }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + ", errorMessage:" + errorMessage;
    }
}
