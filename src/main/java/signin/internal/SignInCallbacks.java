/*
 * Binder interface whose single callback receives a zak result.
 */
package signin.internal;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
   void onSignInComplete(zak response);
}
