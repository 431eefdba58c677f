// Stands in for Adjust's com.adjust.sdk.OnDeferredDeeplinkResponseListener (not served by any
// registry): given a deferred deep link; returns whether the SDK should open it. The stand-in
// receives no attribution, so it is never called.
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeferredDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
