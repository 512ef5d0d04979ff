/*
 * Lets a TransactionType travel in a Parcel, as when a transaction list tab gets its filter
 * through arguments. writeToParcel and createFromParcel each begin with a new IdentityCollection
 * and delegate to the static write and read. Their formats must match: an int key always comes
 * first, and only a value not yet seen in the collection is followed by its constant name, or by
 * null.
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
public class TransactionType$$Parcelable
    implements Parcelable, ParcelWrapper<com.torlalio.android.model.TransactionType>
{

    public static final TransactionType$$Parcelable.Creator<TransactionType$$Parcelable> CREATOR = new Creator<TransactionType$$Parcelable>() {


        public TransactionType$$Parcelable createFromParcel(Parcel parcel) {
            return new TransactionType$$Parcelable(TransactionType$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TransactionType$$Parcelable[] newArray(int size) {
            return new TransactionType$$Parcelable[size] ;
        }

    }
    ;
    /**
     * The value being wrapped; a null here is written as a null name and read back as null.
     */
    private com.torlalio.android.model.TransactionType transactionType$$0;

    public TransactionType$$Parcelable(com.torlalio.android.model.TransactionType transactionType$$2) {
        transactionType$$0 = transactionType$$2;
    }

    public int describeContents() {
        return  0 ;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(transactionType$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(com.torlalio.android.model.TransactionType transactionType$$1, Parcel parcel$$3, int flags$$0, IdentityCollection identityCollection$$0) {
        // Repeats within one collection cost only the key; read then returns its cached value
        // instead of reading a name.
        int identity$$0 = identityCollection$$0 .getKey(transactionType$$1);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            // The key from put is written before the name. For example, DAI_TUI_KUAN seen first
            // yields that key followed by "DAI_TUI_KUAN".
            parcel$$3 .writeInt(identityCollection$$0 .put(transactionType$$1));
            if ((transactionType$$1) == (null)) {
                parcel$$3 .writeString((null));
            } else {
                parcel$$3 .writeString(transactionType$$1 .name());
            }
        }
    }

    public com.torlalio.android.model.TransactionType getParcel() {
        return transactionType$$0;
    }

    public static com.torlalio.android.model.TransactionType read(Parcel parcel$$4, IdentityCollection identityCollection$$1) {
        com.torlalio.android.model.TransactionType transactionType$$2;
        int identity$$1 = parcel$$4 .readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            // A reserved key belongs to a value still being read higher up, so the read stops with
            // an exception.
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.torlalio.android.model.TransactionType) identityCollection$$1 .get(identity$$1));
        }
        String string$$0 = parcel$$4 .readString();
        if (string$$0 == (null)) {
            transactionType$$2 = (null);
        } else {
            // A name with no matching constant makes valueOf throw IllegalArgumentException.
            transactionType$$2 = Enum.valueOf(com.torlalio.android.model.TransactionType.class, string$$0);
        }
        // Recorded so later key-only entries for the same value resolve without a name.
        identityCollection$$1 .put(identity$$1, transactionType$$2);
        return transactionType$$2;
    }

}
