/*
 * Receiving side of the ISignInCallbacks binder interface. zaa is handed a transaction code with
 * data and reply parcels and reads the arguments that code carries. Only code 8 goes on to
 * onSignInComplete, which subclasses implement.
 */
package signin.internal;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends zab implements SignInCallbacks {
   public SignInCallbacksStub() {
      super("com.google.android.gms.signin.internal.ISignInCallbacks");
   }

   @Override
   public final boolean zaa(int code, Parcel data, Parcel reply, int flags) {
      // Codes 3, 4, 6, 7 and 9 read their arguments and are acknowledged without any callback.
      // Code 5 and unknown codes return false without writing a reply.
      switch(code) {
      case 3:
         ConnectionResult connectionResult = (ConnectionResult)zac.zaa(data, ConnectionResult.CREATOR);
         zaa signInResponse = (zaa)zac.zaa(data, zaa.CREATOR);
         zac.zab(data);
         break;
      case 4:
         Status status = (Status)zac.zaa(data, Status.CREATOR);
         zac.zab(data);
         break;
      case 5:
      default:
         return false;
      case 6:
         Status otherStatus = (Status)zac.zaa(data, Status.CREATOR);
         zac.zab(data);
         break;
      case 7:
         Status accountStatus = (Status)zac.zaa(data, Status.CREATOR);
         GoogleSignInAccount account = (GoogleSignInAccount)zac.zaa(data, GoogleSignInAccount.CREATOR);
         zac.zab(data);
         break;
      case 8:
         zak resolveResult = (zak)zac.zaa(data, zak.CREATOR);
         zac.zab(data);
         this.onSignInComplete(resolveResult);
         break;
      case 9:
         zag scopeResult = (zag)zac.zaa(data, zag.CREATOR);
         zac.zab(data);
      }

      // Every accepted code ends here, writing a no-exception marker into reply and returning
      // true.
      reply.writeNoException();
      return true;
   }
}
