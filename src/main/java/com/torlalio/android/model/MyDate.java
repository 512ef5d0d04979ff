package com.torlalio.android.model;

/**
 * A date cell of the sparring-partner date strip; only its checked state is kept.
 */
public class MyDate {

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
