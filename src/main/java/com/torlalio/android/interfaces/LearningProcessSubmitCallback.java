/*
 * Single no-argument callback, onSubmitDone, which carries no data or result.
 */
package com.torlalio.android.interfaces;

public interface LearningProcessSubmitCallback {
    void onSubmitDone();
}
