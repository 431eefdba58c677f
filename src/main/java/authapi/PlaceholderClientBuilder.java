package authapi;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import signin.internal.SignInClientImpl;

public final class PlaceholderClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener failedListener) {
        android.support.v4.media.a_2.a(options);
        int clientFlags = SignInClientImpl.CLIENT_FLAGS;
        // Every call ends with a NullPointerException after passing options to a_2.a, so this
        // builder never returns a client.
        throw null;
    }
}
