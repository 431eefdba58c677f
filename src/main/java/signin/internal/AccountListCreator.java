/*
 * Rebuilds a zag from a parcel by reading a string list and a string as tagged fields, and creates
 * typed zag arrays for Parcelable array handling.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class AccountListCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String text = null;
      ArrayList list = null;

      // Fields are read by id until the position reaches end, so their order in the parcel does
      // not matter. A repeated id overwrites the earlier value, and a missing one leaves null.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            list = SafeParcelReader.createStringList(parcel, header);
            break;
         case 2:
            text = SafeParcelReader.createString(parcel, header);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new zag(list, text);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zag[size];
   }
}
