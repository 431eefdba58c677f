/*
 * Service side of sign-in, answering Binder calls that only Google Play services may make. Both
 * entry points first check the calling UID. zbb then hands off to a helper obtained from the
 * context, and zbc signs out or revokes the stored account using the options saved with it.
 */
package signin;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.auth.api.signin.internal.zbo;
import com.google.android.gms.common.util.UidVerifier;

public final class SignInServiceImpl extends zbo {
    public final Context context;

    public SignInServiceImpl(Context context) {
        this.context = context;
    }

    public final void checkCallerIsGooglePlayServices() {
        // Any other UID gets a SecurityException, so neither entry point runs for foreign callers.
        if (!UidVerifier.isGooglePlayServicesUid(context, Binder.getCallingUid())) {
            // 52 is only the builder's starting capacity; it grows if the message is longer.
            StringBuilder sb = new StringBuilder(52);
            sb.append("Calling UID ");
            sb.append(Binder.getCallingUid());
            sb.append(" is not Google Play services.");
            throw new SecurityException(sb.toString());
        }
    }

    @Override
    public final void zbb() {
        checkCallerIsGooglePlayServices();
        zbn.zbc(context).zbd();
    }

    @Override
    public final void zbc() {
        checkCallerIsGooglePlayServices();
        Storage storage = Storage.getInstance(context);
        GoogleSignInAccount account = storage.getSavedDefaultGoogleSignInAccount();
        // With a saved account, its saved options are used and access is revoked. Without one,
        // DEFAULT_SIGN_IN is used and the client only signs out.
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        if (account != null) {
            googleSignInOptions = storage.getSavedDefaultGoogleSignInOptions();
        }
        GoogleSignInClient client = GoogleSignIn.getClient(context, googleSignInOptions);
        if (account != null) {
            // revokeAccess and signOut return Tasks that are not awaited here, so this method
            // returns before either finishes.
            client.revokeAccess();
        } else {
            client.signOut();
        }
    }
}
