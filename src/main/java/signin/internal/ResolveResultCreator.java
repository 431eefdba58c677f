/*
 * Rebuilds a zak from a parcel holding a version code, a ConnectionResult and a zav, each located
 * by field id, and creates typed zak arrays.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class ResolveResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.L(parcel);
      zav resolveAccountResponse = null;
      ConnectionResult connectionResult = null;
      int versionCode = 0;

      // The loop stops once dataPosition reaches end, so fields may arrive in any order, and ids
      // other than 1 to 3 take the default branch.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.C(parcel);
         switch(SafeParcelReader.v(header)) {
         case 1:
            versionCode = SafeParcelReader.E(parcel, header);
            break;
         case 2:
            connectionResult = (ConnectionResult)SafeParcelReader.o(parcel, header, ConnectionResult.CREATOR);
            break;
         case 3:
            resolveAccountResponse = (zav)SafeParcelReader.o(parcel, header, zav.CREATOR);
            break;
         default:
            SafeParcelReader.K(parcel, header);
         }
      }

      SafeParcelReader.u(parcel, end);
      // Fields not present reach the zak constructor as 0 for the version code and null for both
      // objects.
      return new zak(versionCode, connectionResult, resolveAccountResponse);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zak[size];
   }
}
