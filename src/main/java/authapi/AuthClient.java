/*
 * Sign-in client type that takes callbacks and starts a sign-in connection.
 */
package authapi;

import com.google.android.gms.common.api.Api;

import signin.internal.SignInCallbacks;

public interface AuthClient extends Api.Client {
    void attachCallbacks(SignInCallbacks callbacks);

    void connectSignIn();
}
