/*
 * Proxy over an IBinder under the ISignInService descriptor. requestSignIn writes a zai request
 * and a SignInCallbacks into a parcel from zaa and hands it to zac with code 12.
 */
package signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.signin.internal.zai;

public final class SignInServiceProxy extends zaa {
   public SignInServiceProxy(IBinder binder) {
      super(binder, "com.google.android.gms.signin.internal.ISignInService");
   }

   public final void requestSignIn(zai request, SignInCallbacks callbacks) throws RemoteException {
      Parcel data = this.zaa();
      zac.zac(data, request);
      zac.zad(data, callbacks);
      this.zac(12, data);
   }
}
