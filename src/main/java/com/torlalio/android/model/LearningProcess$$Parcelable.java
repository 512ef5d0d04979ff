/*
 * Wraps a LearningProcess value so it can travel in an Android Parcel, writing the enum by its
 * constant identifier rather than by its fields. write and read mirror each other: each value
 * starts with an int identity from an IdentityCollection. Only the first occurrence is followed by
 * the name() string, so a repeat within one write becomes just an index. CREATOR rebuilds the
 * wrapper through read, and getParcel hands back the wrapped value.
 */
package com.torlalio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LearningProcess$$Parcelable
        implements Parcelable, ParcelWrapper<LearningProcess>
{

    private LearningProcess learningProcess$$0;

    public LearningProcess$$Parcelable(LearningProcess learningProcess) {
        learningProcess$$0 = learningProcess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A fresh IdentityCollection per call means identities are shared only within this single
        // write.
        LearningProcess$$Parcelable.write(learningProcess$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(LearningProcess learningProcess, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(learningProcess);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(learningProcess));
            // Writes Enum.name(), such as KE_ER, not the display name from getName(). A null value
            // writes a null string.
            parcel.writeString((null == learningProcess) ? null : learningProcess.name());
        }
    }

    @Override
    public LearningProcess getParcel() {
        return learningProcess$$0;
    }

    public static final Parcelable.Creator<com.torlalio.android.model.LearningProcess$$Parcelable> CREATOR = new Parcelable.Creator<LearningProcess$$Parcelable>() {
        @Override
        public com.torlalio.android.model.LearningProcess$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.torlalio.android.model.LearningProcess$$Parcelable(LearningProcess$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public com.torlalio.android.model.LearningProcess$$Parcelable[] newArray(int size) {
            return new com.torlalio.android.model.LearningProcess$$Parcelable[size];
        }
    };

    public static com.torlalio.android.model.LearningProcess read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        com.torlalio.android.model.LearningProcess learningProcess = null;
        // The int must be read first, matching write's order, or the string that follows would be
        // misread.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.torlalio.android.model.LearningProcess) identityMap.get(identity);
        }
        java.lang.String name=parcel.readString();
        // Enum.valueOf throws IllegalArgumentException if the string names no constant. Renaming a
        // constant therefore breaks reading parcels written under the old name.
        learningProcess=(name==null ? null : Enum.valueOf(com.torlalio.android.model.LearningProcess.class,name));
        identityMap.put(identity, learningProcess);
        return learningProcess;
    }
}
