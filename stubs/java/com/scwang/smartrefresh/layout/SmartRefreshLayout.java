// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x, not served): holds one content view; a pull past its top refreshes, reaching its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The first child that is not the header or the footer is the content. A downward drag of at least
 * 60dp that starts while the content cannot scroll up refreshes; an upward drag of 60dp while it
 * cannot scroll down, or a RecyclerView content scrolled to its last row, loads more. The header
 * and footer are shown over the content while their action runs.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View content;
    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    /** autoRefresh ran before a refresh listener was set. */
    private boolean refreshPending;
    private float downY;
    /** 1 while a pull down to refresh is on, -1 while a pull up to load more is on, else 0. */
    private int dragDirection;
    private final int touchSlop;
    private final int triggerDistance;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy >= 0) {
                loadMoreAtEnd(recyclerView);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                loadMoreAtEnd(recyclerView);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public SmartRefreshLayout setRefreshHeader(View header) {
        placeIndicator(this.header, header, Gravity.TOP, refreshing);
        this.header = header;
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(View footer) {
        placeIndicator(this.footer, footer, Gravity.BOTTOM, loading);
        this.footer = footer;
        return this;
    }

    /** A refresh asked for by autoRefresh before this call runs now. */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        if (refreshPending && listener != null) {
            refreshPending = false;
            listener.onRefresh(this);
        }
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Starts a refresh as if pulled; false while one is running. */
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        // posted, as callers may finish from a worker thread
        post(() -> {
            refreshing = false;
            refreshPending = false;
            show(header, false);
        });
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        post(() -> {
            loading = false;
            show(footer, false);
        });
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findContent();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDirection = dragStart(ev.getY() - downY);
                return dragDirection != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = dragStart(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dragDirection == 1 && dy >= triggerDistance) {
                    startRefresh();
                } else if (dragDirection == -1 && -dy >= triggerDistance) {
                    startLoadMore();
                }
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private int dragStart(float dy) {
        if (content == null || refreshing || loading) {
            return 0;
        }
        if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && loadMoreListener != null && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    private void startRefresh() {
        refreshing = true;
        show(header, true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            refreshPending = true;
        }
    }

    private void startLoadMore() {
        if (loading || refreshing || loadMoreListener == null) {
            return;
        }
        loading = true;
        show(footer, true);
        loadMoreListener.onLoadMore(this);
    }

    /** Loads more when the list has been scrolled and has no rows left below. */
    private void loadMoreAtEnd(RecyclerView recyclerView) {
        if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private void findContent() {
        if (content != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                content = child;
                if (child instanceof RecyclerView) {
                    ((RecyclerView) child).addOnScrollListener(scrollListener);
                }
                return;
            }
        }
    }

    private void placeIndicator(View old, View view, int gravity, boolean visible) {
        findContent();
        if (old == view) {
            return;
        }
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
            show(view, visible);
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
