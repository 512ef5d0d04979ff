/*
 * Plain data holder for one process entry: five strings with getters and setters and no checks, so
 * any of them may be null. The @Parcel annotation and package-private fields let the wrapper in
 * this package copy the fields directly and build instances through the implicit no-argument
 * constructor.
 */
package com.torlalio.android.model;

import org.parceler.Parcel;

@Parcel
public class ProcessDetail {
    String processStatus;
    String processLabel;
    String processType;
    String processRemark;
    String processNo;

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getProcessLabel() {
        return processLabel;
    }

    public void setProcessLabel(String processLabel) {
        this.processLabel = processLabel;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getProcessRemark() {
        return processRemark;
    }

    public void setProcessRemark(String processRemark) {
        this.processRemark = processRemark;
    }

    public String getProcessNo() {
        return processNo;
    }

    public void setProcessNo(String processNo) {
        this.processNo = processNo;
    }
}
