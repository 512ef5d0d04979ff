/*
 * Lets a SchoolListSort travel in a Parcel, e.g. inside an Intent or Bundle. writeToParcel and
 * createFromParcel each start a fresh IdentityCollection and hand off to the static write and
 * read. Those two must stay in step: first an int key, then, the first time a value meets that
 * collection, its constant name or null.
 */
package com.torlalio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcels an enum constant by its identifier rather than its type code, so renaming a constant
 * breaks reading parcels written before the rename.
 */
public class SchoolListSort$$Parcelable
    implements Parcelable, ParcelWrapper<com.torlalio.android.model.SchoolListSort>
{

    public static final SchoolListSort$$Parcelable.Creator<SchoolListSort$$Parcelable> CREATOR = new Creator<SchoolListSort$$Parcelable>() {


        public SchoolListSort$$Parcelable createFromParcel(Parcel parcel) {
            return new SchoolListSort$$Parcelable(SchoolListSort$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SchoolListSort$$Parcelable[] newArray(int size) {
            return new SchoolListSort$$Parcelable[size] ;
        }

    }
    ;
    /**
     * The wrapped value. It may be null, which is parcelled as a null name.
     */
    private com.torlalio.android.model.SchoolListSort schoolListSort$$0;

    public SchoolListSort$$Parcelable(com.torlalio.android.model.SchoolListSort schoolListSort$$2) {
        schoolListSort$$0 = schoolListSort$$2;
    }

    public int describeContents() {
        return  0 ;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(schoolListSort$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(com.torlalio.android.model.SchoolListSort schoolListSort$$1, Parcel parcel$$3, int flags$$0, IdentityCollection identityCollection$$0) {
        // A value already put in this collection is written as its key alone, so read must find it
        // cached under that key.
        int identity$$0 = identityCollection$$0 .getKey(schoolListSort$$1);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            // put hands out the key that read will store the value under. For example, PRICE met
            // for the first time writes that key, then "PRICE".
            parcel$$3 .writeInt(identityCollection$$0 .put(schoolListSort$$1));
            if ((schoolListSort$$1) == (null)) {
                parcel$$3 .writeString((null));
            } else {
                parcel$$3 .writeString(schoolListSort$$1 .name());
            }
        }
    }

    public com.torlalio.android.model.SchoolListSort getParcel() {
        return schoolListSort$$0;
    }

    public static com.torlalio.android.model.SchoolListSort read(Parcel parcel$$4, IdentityCollection identityCollection$$1) {
        com.torlalio.android.model.SchoolListSort schoolListSort$$2;
        int identity$$1 = parcel$$4 .readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            // A reserved key marks a value whose read has begun but not finished, so returning it
            // would hand out an unbuilt value.
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.torlalio.android.model.SchoolListSort) identityCollection$$1 .get(identity$$1));
        }
        String string$$0 = parcel$$4 .readString();
        if (string$$0 == (null)) {
            schoolListSort$$2 = (null);
        } else {
            // valueOf throws IllegalArgumentException when the name matches no constant.
            schoolListSort$$2 = Enum.valueOf(com.torlalio.android.model.SchoolListSort.class, string$$0);
        }
        // Cached so that a later key-only entry for this value in the same collection resolves to
        // it.
        identityCollection$$1 .put(identity$$1, schoolListSort$$2);
        return schoolListSort$$2;
    }

}
