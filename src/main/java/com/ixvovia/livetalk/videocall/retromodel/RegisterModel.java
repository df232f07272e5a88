package com.ixvovia.livetalk.videocall.retromodel;

/**
 * The registered user, as the server's register call answers it.
 */
public class RegisterModel {
    /**
     * Gson fills these by field name, so renaming a field breaks parsing.
     */
    public String id;
    public String name;
    public String device_id;

    public String getId() {
        return id;
    }
}
