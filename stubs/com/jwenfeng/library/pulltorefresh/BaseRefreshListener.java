// Stand-in for the jwenfeng pull-to-refresh library's listener.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
