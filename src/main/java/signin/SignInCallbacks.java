/*
 * Binder interface for the results of sign-in, sign-out and revoke-access requests, each carrying
 * a Status.
 */
package signin;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface SignInCallbacks extends IInterface {
    void onRevokeAccessComplete(Status status);

    void onSignInComplete(GoogleSignInAccount account, Status status);

    void onSignOutComplete(Status status);
}
