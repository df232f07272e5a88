// Stand-in for the Audience Network SDK's Ad: what the listeners receive.
package com.facebook.ads;

public interface Ad {
}
