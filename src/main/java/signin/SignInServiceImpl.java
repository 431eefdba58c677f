package signin;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import authclient.AccountClient;
import playservices.PlayServicesUids;

public final class SignInServiceImpl extends SignInServiceStub {
    public final Context context;

    public SignInServiceImpl(Context context2) {
        context = context2;
    }

    /**
     * Every public entry point runs this first, so no stored state changes for a caller outside
     * Google Play services.
     */
    public final void checkCallerIsGooglePlayServices() {
        if (!PlayServicesUids.isPlayServicesUid(context, Binder.getCallingUid())) {
            StringBuilder sb = new StringBuilder(52);
            sb.append("Calling UID ");
            sb.append(Binder.getCallingUid());
            sb.append(" is not Google Play services.");
            throw new SecurityException(sb.toString());
        }
    }

    @Override
    public final void revokeAccess() {
        checkCallerIsGooglePlayServices();
        // Clears the stored sign-in state locally; nothing here contacts a server.
        SignInStateStore.getInstance(context).clear();
    }

    @Override
    public final void signOut() {
        checkCallerIsGooglePlayServices();
        SavedSignInStore storage = SavedSignInStore.getInstance(context);
        GoogleSignInAccount account = storage.getSavedAccount();
        // With no saved account there are no saved options, so the default options are used.
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.x;
        if (account != null) {
            googleSignInOptions = storage.getSavedOptions();
        }
        AccountClient client = com.google.android.gms.auth.api.signin.a_2.a(context, googleSignInOptions);
        // A saved account leads to a full revokeAccess; otherwise only signOut runs.
        if (account != null) {
            client.revokeAccess();
        } else {
            client.signOut();
        }
    }
}
