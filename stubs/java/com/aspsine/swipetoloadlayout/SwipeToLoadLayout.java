// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): only the members this app calls.
// A layout holding a target view (the child with id swipe_target) with a refresh header above it and a
// load-more footer below it (set in code, or children with ids swipe_refresh_header / swipe_load_more_footer).
// Dragging the target past its top or bottom edge, or setRefreshing(true) / setLoadingMore(true), shows the
// header or footer and calls the listener; setRefreshing(false) / setLoadingMore(false) put it back.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    /** The header or footer moves half as far as the finger. */
    private static final float DRAG_RATIO = 0.5f;

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 3;
    private static final int STATUS_LOADING_MORE = 4;

    private final int touchSlop;

    private View headerView;
    private View targetView;
    private View footerView;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    private int status = STATUS_DEFAULT;
    /** While swiping: how far the target is pulled (above 0 towards the header, below 0 towards the footer). */
    private int dragOffset;
    private float downY;

    /** Runs once the header is shown after setRefreshing(true). */
    private final Runnable autoRefresh = new Runnable() {
        @Override
        public void run() {
            if (status != STATUS_REFRESHING) {
                return;
            }
            if (headerView instanceof SwipeTrigger) {
                ((SwipeTrigger) headerView).onMove(headerView.getMeasuredHeight(), false, true);
                ((SwipeTrigger) headerView).onRelease();
            }
            refreshStarted();
        }
    };

    /** Runs once the footer is shown after setLoadingMore(true). */
    private final Runnable autoLoadMore = new Runnable() {
        @Override
        public void run() {
            if (status != STATUS_LOADING_MORE) {
                return;
            }
            if (footerView instanceof SwipeTrigger) {
                ((SwipeTrigger) footerView).onMove(-footerView.getMeasuredHeight(), false, true);
                ((SwipeTrigger) footerView).onRelease();
            }
            loadMoreStarted();
        }
    };

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int targetId = idNamed("swipe_target");
        int headerId = idNamed("swipe_refresh_header");
        int footerId = idNamed("swipe_load_more_footer");
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id == View.NO_ID) {
                continue;
            }
            if (id == targetId) {
                targetView = child;
            } else if (id == headerId) {
                headerView = child;
            } else if (id == footerId) {
                footerView = child;
            }
        }
        if (targetView == null) {
            throw new IllegalStateException("SwipeToLoadLayout needs a child with the id swipe_target");
        }
    }

    private int idNamed(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public void setRefreshHeaderView(View view) {
        if (headerView != null && headerView != view) {
            removeView(headerView);
        }
        headerView = view;
        if (view != null && view.getParent() != this) {
            addView(view);
        }
    }

    public void setLoadMoreFooterView(View view) {
        if (footerView != null && footerView != view) {
            removeView(footerView);
        }
        footerView = view;
        if (view != null && view.getParent() != this) {
            addView(view);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    /**
     * true shows the header at once and calls the refresh listener from the message queue (as after the
     * header has scrolled in); false hides the header again. true does nothing while refreshing is
     * disabled or the layout is already busy.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!refreshEnabled || status != STATUS_DEFAULT) {
                return;
            }
            status = STATUS_REFRESHING;
            if (headerView instanceof SwipeTrigger) {
                ((SwipeTrigger) headerView).onPrepare();
            }
            requestLayout();
            removeCallbacks(autoRefresh);
            post(autoRefresh);
        } else {
            if (status != STATUS_REFRESHING) {
                return;
            }
            removeCallbacks(autoRefresh);
            if (headerView instanceof SwipeTrigger) {
                ((SwipeTrigger) headerView).onComplete();
            }
            backToDefault(headerView);
        }
    }

    /** The same as setRefreshing, for the footer and the load-more listener. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!loadMoreEnabled || status != STATUS_DEFAULT) {
                return;
            }
            status = STATUS_LOADING_MORE;
            if (footerView instanceof SwipeTrigger) {
                ((SwipeTrigger) footerView).onPrepare();
            }
            requestLayout();
            removeCallbacks(autoLoadMore);
            post(autoLoadMore);
        } else {
            if (status != STATUS_LOADING_MORE) {
                return;
            }
            removeCallbacks(autoLoadMore);
            if (footerView instanceof SwipeTrigger) {
                ((SwipeTrigger) footerView).onComplete();
            }
            backToDefault(footerView);
        }
    }

    private void refreshStarted() {
        if (headerView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) headerView).onRefresh();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void loadMoreStarted() {
        if (footerView instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) footerView).onLoadMore();
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * The header or footer jumps back in a single layout pass here, whereas the library's
     * SwipeToLoadLayout scrolls it back with an animation.
     */
    private void backToDefault(View trigger) {
        status = STATUS_DEFAULT;
        dragOffset = 0;
        requestLayout();
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onReset();
        }
    }

    // ---- touch: a drag that the target cannot scroll any further becomes a swipe ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startSwipe(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // With neither header nor footer there is nothing to swipe: the touch goes on to what lies below.
                return headerView != null || footerView != null;
            case MotionEvent.ACTION_MOVE:
                if (status == STATUS_DEFAULT) {
                    startSwipe(ev.getY() - downY);
                } else if (status == STATUS_SWIPING_TO_REFRESH) {
                    dragOffset = Math.max(0, (int) ((ev.getY() - downY) * DRAG_RATIO));
                    if (headerView instanceof SwipeTrigger) {
                        ((SwipeTrigger) headerView).onMove(dragOffset, false, false);
                    }
                    requestLayout();
                } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
                    dragOffset = Math.min(0, (int) ((ev.getY() - downY) * DRAG_RATIO));
                    if (footerView instanceof SwipeTrigger) {
                        ((SwipeTrigger) footerView).onMove(dragOffset, false, false);
                    }
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private boolean startSwipe(float dy) {
        if (status != STATUS_DEFAULT || targetView == null) {
            return false;
        }
        if (dy > touchSlop && refreshEnabled && headerView != null
                && !targetView.canScrollVertically(-1)) {
            status = STATUS_SWIPING_TO_REFRESH;
            downY += touchSlop;
            if (headerView instanceof SwipeTrigger) {
                ((SwipeTrigger) headerView).onPrepare();
            }
            return true;
        }
        if (dy < -touchSlop && loadMoreEnabled && footerView != null
                && !targetView.canScrollVertically(1)) {
            status = STATUS_SWIPING_TO_LOAD_MORE;
            downY -= touchSlop;
            if (footerView instanceof SwipeTrigger) {
                ((SwipeTrigger) footerView).onPrepare();
            }
            return true;
        }
        return false;
    }

    /** Past the header's (footer's) height the swipe starts refreshing (loading more); short of it, it springs back. */
    private void release() {
        if (status == STATUS_SWIPING_TO_REFRESH) {
            // The trigger point here is always the measured header (or footer) height, and the
            // view snaps there at once. The library instead allows a separate trigger offset to be
            // set and scrolls into place.
            if (dragOffset >= headerView.getMeasuredHeight()) {
                status = STATUS_REFRESHING;
                dragOffset = 0;
                requestLayout();
                if (headerView instanceof SwipeTrigger) {
                    ((SwipeTrigger) headerView).onRelease();
                }
                refreshStarted();
            } else {
                backToDefault(headerView);
            }
        } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
            if (-dragOffset >= footerView.getMeasuredHeight()) {
                status = STATUS_LOADING_MORE;
                dragOffset = 0;
                requestLayout();
                if (footerView instanceof SwipeTrigger) {
                    ((SwipeTrigger) footerView).onRelease();
                }
                loadMoreStarted();
            } else {
                backToDefault(footerView);
            }
        }
    }

    // ---- measure and layout: the target fills the layout, shifted by the current offset ----

    private int currentOffset() {
        switch (status) {
            case STATUS_REFRESHING:
                return headerView == null ? 0 : headerView.getMeasuredHeight();
            case STATUS_LOADING_MORE:
                return footerView == null ? 0 : -footerView.getMeasuredHeight();
            case STATUS_SWIPING_TO_REFRESH:
            case STATUS_SWIPING_TO_LOAD_MORE:
                return dragOffset;
            default:
                return 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (targetView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) targetView.getLayoutParams();
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin;
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
            targetView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (footerView != null) {
            measureChildWithMargins(footerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        int offset = currentOffset();
        if (headerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            int headerLeft = left + lp.leftMargin;
            int headerBottom = top + offset - lp.bottomMargin;
            headerView.layout(headerLeft, headerBottom - headerView.getMeasuredHeight(),
                    headerLeft + headerView.getMeasuredWidth(), headerBottom);
        }
        if (targetView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) targetView.getLayoutParams();
            int targetLeft = left + lp.leftMargin;
            int targetTop = top + lp.topMargin + offset;
            targetView.layout(targetLeft, targetTop,
                    targetLeft + targetView.getMeasuredWidth(), targetTop + targetView.getMeasuredHeight());
        }
        if (footerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) footerView.getLayoutParams();
            int footerLeft = left + lp.leftMargin;
            int footerTop = bottom + offset + lp.topMargin;
            footerView.layout(footerLeft, footerTop,
                    footerLeft + footerView.getMeasuredWidth(), footerTop + footerView.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
