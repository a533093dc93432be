/* Stand-in for SmartRefreshLayout 1.0.x (not served with this API): what the refresh callbacks get to end the refresh. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
