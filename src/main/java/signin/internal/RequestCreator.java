/*
 * Rebuilds a zai from a parcel holding a version code and a zat read with zat.CREATOR, and creates
 * typed zai arrays.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

public final class RequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.L(parcel);
      zat resolveAccountRequest = null;
      int versionCode = 0;

      // Fields are dispatched by id until dataPosition reaches end, and ids other than 1 and 2
      // take the default branch. An absent version code stays 0 and an absent request stays null.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.C(parcel);
         switch(SafeParcelReader.v(header)) {
         case 1:
            versionCode = SafeParcelReader.E(parcel, header);
            break;
         case 2:
            resolveAccountRequest = (zat)SafeParcelReader.o(parcel, header, zat.CREATOR);
            break;
         default:
            SafeParcelReader.K(parcel, header);
         }
      }

      SafeParcelReader.u(parcel, end);
      return new zai(versionCode, resolveAccountRequest);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zai[size];
   }
}
