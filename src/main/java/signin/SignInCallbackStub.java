/*
 * Receives three kinds of sign-in result transactions over Binder and forwards each one to the
 * matching SignInCallbacks method, which a subclass implements.
 */
package signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

public abstract class SignInCallbackStub extends zab implements SignInCallbacks {
    public SignInCallbackStub() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean zaa(int code, Parcel data, Parcel reply, int flags) {
        // Transaction codes map to callbacks: 101 to sign-in, with the account read before the
        // status, 102 to sign-out and 103 to revoke access.
        if (code == 101) {
            GoogleSignInAccount account = (GoogleSignInAccount) zac.zaa(data, GoogleSignInAccount.CREATOR);
            Status status = (Status) zac.zaa(data, Status.CREATOR);
            zac.zab(data);
            onSignInComplete(account, status);
        } else if (code == 102) {
            Status status = (Status) zac.zaa(data, Status.CREATOR);
            zac.zab(data);
            onSignOutComplete(status);
        } else if (code == 103) {
            Status status = (Status) zac.zaa(data, Status.CREATOR);
            zac.zab(data);
            onRevokeAccessComplete(status);
        } else {
            // Any other code returns false without writing a reply.
            return false;
        }
        // A handled code writes an empty success reply and returns true.
        reply.writeNoException();
        return true;
    }
}
