/*
 * Client-side Binder proxy for the remote sign-in service interface, sending sign-out and
 * revoke-access requests.
 */
package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

public final class SignInServiceClient extends zaa {
    public SignInServiceClient(IBinder base) {
        super(base, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    public final void revokeAccess(SignInCallbacks callback, GoogleSignInOptions options) throws RemoteException {
        Parcel parcel = zaa();
        zac.zad(parcel, callback);
        zac.zac(parcel, options);
        // Code 103 is used here and 102 in signOut, the same numbers SignInCallbackStub dispatches
        // for revoke and sign-out results. Apart from the code, the two methods build their
        // parcels the same way.
        zac(103, parcel);
    }

    public final void signOut(SignInCallbacks callback, GoogleSignInOptions options) throws RemoteException {
        Parcel parcel = zaa();
        zac.zad(parcel, callback);
        zac.zac(parcel, options);
        zac(102, parcel);
    }
}
