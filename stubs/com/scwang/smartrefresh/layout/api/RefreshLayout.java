// Replacement for the 1.x pull-to-refresh layout's interface of com.scwang.smartrefresh.layout (not
// served by any registry): the members the app calls on the layout handed to its listener.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares just two of the library interface's many methods.
 */
public interface RefreshLayout {
    /** Ends the refresh after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Starts a refresh as a pull would; false if one is running already. */
    boolean autoRefresh();
}
