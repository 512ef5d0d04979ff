/*
 * Wraps a SchoolClass for an Android Parcel, copying its four string and three int fields in one
 * fixed order. write and read share an IdentityCollection, so within one pass an instance seen
 * again is written only as its integer id. writeToParcel and CREATOR each start a fresh
 * collection.
 */
package com.torlalio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SchoolClass$$Parcelable
    implements Parcelable, ParcelWrapper<com.torlalio.android.model.SchoolClass>
{

    public static final SchoolClass$$Parcelable.Creator<SchoolClass$$Parcelable> CREATOR = new Creator<SchoolClass$$Parcelable>() {


        public SchoolClass$$Parcelable createFromParcel(Parcel parcel) {
            return new SchoolClass$$Parcelable(SchoolClass$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SchoolClass$$Parcelable[] newArray(int size) {
            return new SchoolClass$$Parcelable[size] ;
        }

    }
    ;
    private com.torlalio.android.model.SchoolClass schoolClass$$0;

    public SchoolClass$$Parcelable(com.torlalio.android.model.SchoolClass schoolClass$$2) {
        schoolClass$$0 = schoolClass$$2;
    }

    public int describeContents() {
        return  0 ;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(schoolClass$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(com.torlalio.android.model.SchoolClass schoolClass$$1, Parcel parcel$$3, int flags$$0, IdentityCollection identityCollection$$0) {
        // getKey yields -1 for an instance not yet written in this pass; otherwise only its id
        // goes out.
        int identity$$0 = identityCollection$$0 .getKey(schoolClass$$1);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityCollection$$0 .put(schoolClass$$1));
            // This order must match read exactly. traineenum, nPrice and oPrice use writeInt while
            // the rest use writeString, so moving one line on either side shifts every later field
            // onto the wrong read.
            parcel$$3 .writeString(schoolClass$$1 .dsid);
            parcel$$3 .writeString(schoolClass$$1 .dsctype);
            parcel$$3 .writeString(schoolClass$$1 .dscid);
            parcel$$3 .writeInt(schoolClass$$1 .traineenum);
            parcel$$3 .writeInt(schoolClass$$1 .nPrice);
            parcel$$3 .writeString(schoolClass$$1 .dscname);
            parcel$$3 .writeInt(schoolClass$$1 .oPrice);
        }
    }

    public com.torlalio.android.model.SchoolClass getParcel() {
        return schoolClass$$0;
    }

    public static com.torlalio.android.model.SchoolClass read(Parcel parcel$$4, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A known id returns the instance already built; a still-reserved id means a cycle back to
        // an object under construction, and reading stops with an exception.
        if (identityCollection$$1 .containsKey(identity$$1)) {
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.torlalio.android.model.SchoolClass) identityCollection$$1 .get(identity$$1));
        }
        // The new instance is placed under a reserved key before its fields are read, then stored
        // under the id from the parcel so later references resolve to this same object.
        int key$$1 = identityCollection$$1 .reserve();
        com.torlalio.android.model.SchoolClass schoolClass$$2= new com.torlalio.android.model.SchoolClass();
        identityCollection$$1 .put(key$$1, schoolClass$$2);
        schoolClass$$2 .dsid = parcel$$4 .readString();
        schoolClass$$2 .dsctype = parcel$$4 .readString();
        schoolClass$$2 .dscid = parcel$$4 .readString();
        schoolClass$$2 .traineenum = parcel$$4 .readInt();
        schoolClass$$2 .nPrice = parcel$$4 .readInt();
        schoolClass$$2 .dscname = parcel$$4 .readString();
        schoolClass$$2 .oPrice = parcel$$4 .readInt();
        identityCollection$$1 .put(identity$$1, schoolClass$$2);
        return schoolClass$$2;
    }

}
