/*
 * Single no-argument onRefresh callback with no return value.
 */
package com.torlalio.android.interfaces;

public interface RefreshListener {
    void onRefresh();
}
