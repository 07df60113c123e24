// Replacement for the 1.x pull-to-refresh listener of com.scwang.smartrefresh.layout (not served by
// any registry).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
