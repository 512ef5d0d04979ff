/*
 * Holds one refund detail together with a list of progress entries; the setters store the given
 * references as they are, and the getters hand them back unchanged, null included.
 */
package com.torlalio.android.model;

import java.util.List;

public class RefundDetailsResponse {

    private RefundDetail detail;
    private List<RefundProgress> progress;

    public RefundDetail getDetail() {
        return detail;
    }

    public void setDetail(RefundDetail detail) {
        this.detail = detail;
    }

    public List<RefundProgress> getProgress() {
        return progress;
    }

    public void setProgress(List<RefundProgress> progress) {
        this.progress = progress;
    }
}
