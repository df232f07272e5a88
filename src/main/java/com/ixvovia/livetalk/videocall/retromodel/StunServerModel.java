package com.ixvovia.livetalk.videocall.retromodel;

/**
 * One ICE server from the call_user answer: its url, user name and password.
 */
public class StunServerModel {
    /**
     * Field names are the JSON keys Gson fills by name. Keep them as they are.
     */
    public String url;
    public String unm;
    public String psw;

    public String getUrl() {
        return url;
    }

    public String getUnm() {
        return unm;
    }

    public String getPsw() {
        return psw;
    }
}
