/*
 * Single no-argument callback named reSubmit, with no return value.
 */
package com.torlalio.android.interfaces;

public interface LearningProcessReSubmitCallback {
    void reSubmit();
}
