// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the layout as its listener sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a running refresh. */
    RefreshLayout finishRefresh();
}
