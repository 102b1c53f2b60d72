// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.x, not served): what a refresh or load-more listener may call back.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the refresh that is running. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends the load-more that is running. */
    RefreshLayout finishLoadMore(boolean success);
}
