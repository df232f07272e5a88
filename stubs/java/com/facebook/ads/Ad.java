// Stand-in for the Audience Network SDK's Ad: what the listeners receive.
package com.facebook.ads;

public interface Ad {
    /** Drops the listener and the loaded ad; a pending load result reaches no one. */
    void destroy();
}
