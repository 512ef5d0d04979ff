/*
 * Wraps a ProcessDetail so it can travel in an Android Parcel, writing and reading its five string
 * fields in one fixed order. The static write and read methods carry an IdentityCollection, so an
 * instance met twice in one pass is written in full once and afterwards only as its integer id.
 * writeToParcel and CREATOR each start a fresh collection, so ids are shared only within a single
 * write or a single read.
 */
package com.torlalio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProcessDetail$$Parcelable
    implements Parcelable, ParcelWrapper<com.torlalio.android.model.ProcessDetail>
{

    /**
     * Android looks up this static CREATOR by name to rebuild the wrapper; createFromParcel reads
     * the object back through read, and newArray only allocates an empty array.
     */
    public static final ProcessDetail$$Parcelable.Creator<ProcessDetail$$Parcelable> CREATOR = new Creator<ProcessDetail$$Parcelable>() {


        public ProcessDetail$$Parcelable createFromParcel(Parcel parcel) {
            return new ProcessDetail$$Parcelable(ProcessDetail$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ProcessDetail$$Parcelable[] newArray(int size) {
            return new ProcessDetail$$Parcelable[size] ;
        }

    }
    ;
    private com.torlalio.android.model.ProcessDetail processDetail$$0;

    public ProcessDetail$$Parcelable(com.torlalio.android.model.ProcessDetail processDetail$$2) {
        processDetail$$0 = processDetail$$2;
    }

    public int describeContents() {
        return  0 ;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(processDetail$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(com.torlalio.android.model.ProcessDetail processDetail$$1, Parcel parcel$$3, int flags$$0, IdentityCollection identityCollection$$0) {
        // getKey yields -1 for an instance not yet seen in this pass; any other value means only
        // that id is written and all fields are skipped.
        int identity$$0 = identityCollection$$0 .getKey(processDetail$$1);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityCollection$$0 .put(processDetail$$1));
            // These five writes must stay in the same order as the five reads in read, because a
            // Parcel is read back strictly in sequence.
            parcel$$3 .writeString(processDetail$$1 .processStatus);
            parcel$$3 .writeString(processDetail$$1 .processLabel);
            parcel$$3 .writeString(processDetail$$1 .processType);
            parcel$$3 .writeString(processDetail$$1 .processRemark);
            parcel$$3 .writeString(processDetail$$1 .processNo);
        }
    }

    public com.torlalio.android.model.ProcessDetail getParcel() {
        return processDetail$$0;
    }

    public static com.torlalio.android.model.ProcessDetail read(Parcel parcel$$4, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A known id was either fully read earlier, so the same instance is returned, or is still
        // reserved, meaning a cycle reached an object still being built, so reading stops with an
        // exception.
        if (identityCollection$$1 .containsKey(identity$$1)) {
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.torlalio.android.model.ProcessDetail) identityCollection$$1 .get(identity$$1));
        }
        // The instance is registered under a reserved key before its fields are read, then stored
        // under the id from the parcel, so later references to that id return this same object.
        int key$$1 = identityCollection$$1 .reserve();
        com.torlalio.android.model.ProcessDetail processDetail$$2= new com.torlalio.android.model.ProcessDetail();
        identityCollection$$1 .put(key$$1, processDetail$$2);
        processDetail$$2 .processStatus = parcel$$4 .readString();
        processDetail$$2 .processLabel = parcel$$4 .readString();
        processDetail$$2 .processType = parcel$$4 .readString();
        processDetail$$2 .processRemark = parcel$$4 .readString();
        processDetail$$2 .processNo = parcel$$4 .readString();
        identityCollection$$1 .put(identity$$1, processDetail$$2);
        return processDetail$$2;
    }

}
