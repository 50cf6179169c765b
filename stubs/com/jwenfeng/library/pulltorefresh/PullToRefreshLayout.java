// Stand-in for the jwenfeng pull-to-refresh library's layout: a FrameLayout whose pull down
// (autoRefresh) calls refresh() and pull up at the end (autoLoadMore) calls loadMore(); each stays
// running until the app calls finishRefresh()/finishLoadMore(), and no second one starts meanwhile.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {
    private BaseRefreshListener listener;
    private boolean refreshing, loading;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void autoRefresh() {
        if (refreshing || loading || listener == null) return;
        refreshing = true;
        listener.refresh();
    }

    public void autoLoadMore() {
        if (refreshing || loading || listener == null) return;
        loading = true;
        listener.loadMore();
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loading;
    }
}
