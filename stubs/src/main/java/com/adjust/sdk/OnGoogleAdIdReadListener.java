// Stands in for Adjust's com.adjust.sdk.OnGoogleAdIdReadListener (not served by any registry):
// given the device's Google advertising id, or null when there is none.
package com.adjust.sdk;

public interface OnGoogleAdIdReadListener {
    void onGoogleAdIdRead(String googleAdId);
}
