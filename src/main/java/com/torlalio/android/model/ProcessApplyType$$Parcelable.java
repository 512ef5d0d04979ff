/*
 * Lets a ProcessApplyType value be carried in an Android Parcel by writing the constant's
 * identifier, never its int type or display name. write emits an int identity taken from an
 * IdentityCollection. The name() string follows only the first time a value is seen in that write.
 * read consumes the same int-then-string sequence and reuses cached values for repeated
 * identities. CREATOR goes through read, and getParcel returns the held value.
 */
package com.torlalio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProcessApplyType$$Parcelable
        implements Parcelable, ParcelWrapper<ProcessApplyType>
{

    private ProcessApplyType processApplyType$$0;

    public ProcessApplyType$$Parcelable(ProcessApplyType processApplyType) {
        processApplyType$$0 = processApplyType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Each call builds its own IdentityCollection, so repeated values collapse to an index
        // only inside this one write.
        ProcessApplyType$$Parcelable.write(processApplyType$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(ProcessApplyType processApplyType, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(processApplyType);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(processApplyType));
            // A null value is written as a null string, which read turns back into null rather
            // than a constant.
            parcel.writeString((null == processApplyType) ? null : processApplyType.name());
        }
    }

    @Override
    public ProcessApplyType getParcel() {
        return processApplyType$$0;
    }

    public static final Parcelable.Creator<com.torlalio.android.model.ProcessApplyType$$Parcelable> CREATOR = new Parcelable.Creator<ProcessApplyType$$Parcelable>() {
        @Override
        public com.torlalio.android.model.ProcessApplyType$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.torlalio.android.model.ProcessApplyType$$Parcelable(ProcessApplyType$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public com.torlalio.android.model.ProcessApplyType$$Parcelable[] newArray(int size) {
            return new com.torlalio.android.model.ProcessApplyType$$Parcelable[size];
        }
    };

    public static com.torlalio.android.model.ProcessApplyType read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        com.torlalio.android.model.ProcessApplyType processApplyType = null;
        // Reading the identity first keeps the same order write used. A known identity returns the
        // cached value without touching the string.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.torlalio.android.model.ProcessApplyType) identityMap.get(identity);
        }
        java.lang.String name=parcel.readString();
        // Enum.valueOf throws IllegalArgumentException for a name matching no constant, so a
        // parcel written before a rename cannot be read back.
        processApplyType=(name==null ? null : Enum.valueOf(com.torlalio.android.model.ProcessApplyType.class,name));
        identityMap.put(identity, processApplyType);
        return processApplyType;
    }
}
