// Stand-in for Facebook Audience Network's Ad: the ad passed back to listener callbacks.
package com.facebook.ads;

public interface Ad {
}
