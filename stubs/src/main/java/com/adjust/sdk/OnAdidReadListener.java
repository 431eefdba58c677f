// Stands in for Adjust's com.adjust.sdk.OnAdidReadListener (not served by any registry): given the
// Adjust device id once the SDK has one.
package com.adjust.sdk;

public interface OnAdidReadListener {
    void onAdidRead(String adid);
}
