/*
 * Holds one step of a refund's history: the step name, its date and a description, all strings.
 */
package com.torlalio.android.model;

/**
 * A step of a refund (refund/detail: progress[]).
 */
public class RefundProgress {

    private String node;
    /**
     * The date is not parsed; it is kept and compared only as text.
     */
    private String date;
    private String content;

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
