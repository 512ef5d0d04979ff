/*
 * Callback that receives the HomeBottomMenuType of a clicked bottom menu entry.
 */
package com.torlalio.android.interfaces;

import com.torlalio.android.model.HomeBottomMenuType;

public interface HomeBottomMenuOnClickListener {
    void onClick(HomeBottomMenuType homeBottomMenuType);

}
