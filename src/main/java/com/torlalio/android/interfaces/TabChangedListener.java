/*
 * Callback that receives the TabType a tab change switched to.
 */
package com.torlalio.android.interfaces;

import com.torlalio.android.app.TabType;

public interface TabChangedListener {
    void onTabChanged(TabType tabType);
}
