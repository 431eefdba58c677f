package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.auth_api.zba;
import com.google.android.gms.internal.auth_api.zbc;

/**
 * Proxy for the remote ISignInService. Each method writes the callback, then the options, and
 * sends a fixed transaction code.
 */
public final class SignInServiceClient extends zba {
    public SignInServiceClient(IBinder base) {
        super(base, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    public final void revokeAccess(SignInCallbacks callback, GoogleSignInOptions options) throws RemoteException {
        Parcel parcel = zba();
        // The argument order is part of the wire format and must match what the service reads.
        zbc.zbd(parcel, callback);
        zbc.zbc(parcel, options);
        zbb(103, parcel);
    }

    public final void signOut(SignInCallbacks callback, GoogleSignInOptions options) throws RemoteException {
        Parcel parcel = zba();
        zbc.zbd(parcel, callback);
        zbc.zbc(parcel, options);
        zbb(102, parcel);
    }
}
