/*
 * Data holder for one class a school offers: four strings and three ints, with getters and setters
 * that do no checks. The @Parcel annotation and package-private fields let the wrapper in this
 * package copy them directly, so a field added here is carried through a parcel only if that
 * wrapper writes and reads it too.
 */
package com.torlalio.android.model;

import org.parceler.Parcel;

@Parcel
public class SchoolClass {
    String dsid;
    String dsctype;
    String dscid;
    /**
     * The int fields default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    int traineenum;
    int nPrice;
    String dscname;
    int oPrice;

    public String getDsid() {
        return dsid;
    }

    public void setDsid(String dsid) {
        this.dsid = dsid;
    }

    public String getDsctype() {
        return dsctype;
    }

    public void setDsctype(String dsctype) {
        this.dsctype = dsctype;
    }

    public String getDscid() {
        return dscid;
    }

    public void setDscid(String dscid) {
        this.dscid = dscid;
    }

    public int getTraineenum() {
        return traineenum;
    }

    public void setTraineenum(int traineenum) {
        this.traineenum = traineenum;
    }

    public int getnPrice() {
        return nPrice;
    }

    public void setnPrice(int nPrice) {
        this.nPrice = nPrice;
    }

    public String getDscname() {
        return dscname;
    }

    public void setDscname(String dscname) {
        this.dscname = dscname;
    }

    public int getoPrice() {
        return oPrice;
    }

    public void setoPrice(int oPrice) {
        this.oPrice = oPrice;
    }
}
