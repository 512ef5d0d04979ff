// Stand-in for SmartRefreshLayout's RefreshLayout (not served by any registry here): the pull-to-refresh container as its callers see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh: the pull indicator stops and hides. */
    RefreshLayout finishRefresh();
}
