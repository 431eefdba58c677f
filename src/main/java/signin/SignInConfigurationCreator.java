/*
 * Rebuilds a SignInConfiguration from a safe-parcel. It reads fields until the object's end
 * offset, keeps the name and the options, and skips everything else.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns this object's end offset, so the loop stops at the end of
        // its own data even if more data follows in the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        // Both stay null if their field is absent, and the configuration is then built with null.
        GoogleSignInOptions googleSignInOptions = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Field 2 holds the name and field 5 the options. Any other id is skipped, so unknown
            // fields do not stop the loop.
            if (fieldId != 2) {
                if (fieldId != 5) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    googleSignInOptions = (GoogleSignInOptions) SafeParcelReader.createParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                }
            } else {
                name = SafeParcelReader.createString(parcel, header);
            }
        }
        // ensureAtEnd checks that the read position finished exactly at end and throws otherwise.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInConfiguration(name, googleSignInOptions);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed array, so callers get SignInConfiguration[] rather than Object[].
        return new SignInConfiguration[i];
    }
}
