/*
 * Loader callbacks for the sign-in hub activity. Each loader is an ApiClientLoader over every
 * GoogleApiClient, and when a load finishes the activity sets its result from two static accessors
 * and finishes.
 */
package signin;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;

import loading.LoaderHost;
import loaders.DataLoader;

public final class SignInHubCallbacks implements LoaderHost.Callbacks {
    public final SignInHubActivity activity;

    public SignInHubCallbacks(SignInHubActivity signInHubActivity, SignInHubAccess access) {
        // The access argument is not stored.
        this.activity = signInHubActivity;
    }

    @Override
    public final void onLoadFinished(DataLoader loader, Object data) {
        this.activity.setResult(SignInHubActivity.L(this.activity), SignInHubActivity.M(this.activity));
        this.activity.finish();
    }

    @Override
    public final DataLoader onCreateLoader(final int id, final Bundle args) {
        // id and args are ignored, and every loader is built over GoogleApiClient.getAllClients().
        return new ApiClientLoader(this.activity, GoogleApiClient.getAllClients());
    }

    @Override
    public final void onLoaderReset(DataLoader loader) {
    }
}
