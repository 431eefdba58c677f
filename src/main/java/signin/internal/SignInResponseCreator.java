/*
 * Rebuilds a zaa from a parcel carrying a version code, a result code and an Intent, and creates
 * typed zaa arrays.
 */
package signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zaa;

public final class SignInResponseCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.L(parcel);
      Intent resolution = null;
      int versionCode = 0;
      int resultCode = 0;

      // Fields are matched by id until dataPosition reaches end, so their order is free and a
      // repeated id keeps the last value. Absent ids leave both codes at 0 and the Intent null.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.C(parcel);
         switch(SafeParcelReader.v(header)) {
         case 1:
            versionCode = SafeParcelReader.E(parcel, header);
            break;
         case 2:
            resultCode = SafeParcelReader.E(parcel, header);
            break;
         case 3:
            resolution = (Intent)SafeParcelReader.o(parcel, header, Intent.CREATOR);
            break;
         default:
            SafeParcelReader.K(parcel, header);
         }
      }

      SafeParcelReader.u(parcel, end);
      return new zaa(versionCode, resultCode, resolution);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zaa[size];
   }
}
