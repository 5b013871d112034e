/*
 * Drives paging by scroll: when the end of the list shows, or the footer is clicked, it marks
 * itself loading and calls the handler. The handler must later call loadMoreFinish to clear the
 * flag and report whether more pages exist. The boolean fields form one state that updateFooter
 * reads after each change to set the footer's visibility and text. The list is found only in
 * onFinishInflate, so the container must be inflated with the list as its first child.
 */
package cn.draratra.buyer.common.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.draratra.buyer.R;
import in.srain.cube.views.GridViewWithHeaderAndFooter;

/**
 * Holds a ListView or a GridViewWithHeaderAndFooter (its first child) and asks the handler for the
 * next page once the end of the list shows. A footer tells the state: loading, click to load, no more.
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer,
        AbsListView.OnScrollListener {

    private AbsListView absListView;
    private AbsListView.OnScrollListener onScrollListener;
    private LoadMoreHandler loadMoreHandler;
    private View footerView;

    /**
     * Blocks a second request until loadMoreFinish, resetLoadMoreState or setIsLoading(false)
     * clears it.
     */
    private boolean isLoading;
    /**
     * Starts false, so nothing is asked before the first loadMoreFinish reports more pages.
     */
    private boolean hasMore;
    private boolean emptyResult;
    private boolean disabled;
    private boolean autoLoadMore = true;
    private boolean showLoadingForFirstPage;
    /** True until the first load is reported finished. */
    private boolean firstPage = true;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        absListView = (AbsListView) getChildAt(0);
        absListView.setOnScrollListener(this);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.onScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // The last item (or the footer) is on screen.
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1 && autoLoadMore) {
            tryToPerformLoadMore();
        }
    }

    private void tryToPerformLoadMore() {
        // onScroll fires many times near the end; of these, only the first call after a finish
        // gets past isLoading.
        if (disabled || isLoading || !hasMore || loadMoreHandler == null) {
            return;
        }
        // The flag and the loading footer are set before the handler runs, so a handler that calls
        // loadMoreFinish at once still leaves a consistent state.
        isLoading = true;
        updateFooter();
        loadMoreHandler.onLoadMore(this);
    }

    public void useDefaultFooter() {
        TextView footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        // 16 dp in pixels, for example 32 px top and bottom at density 2.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToPerformLoadMore();
            }
        });
        setLoadMoreView(footer);
    }

    public void setLoadMoreView(View view) {
        if (footerView != null) {
            if (absListView instanceof ListView) {
                ((ListView) absListView).removeFooterView(footerView);
            } else if (absListView instanceof GridViewWithHeaderAndFooter) {
                ((GridViewWithHeaderAndFooter) absListView).removeFooterView(footerView);
            }
        }
        footerView = view;
        // The footer is added as not selectable. Any list type other than these two gets no
        // footer, though footerView is still kept and updated.
        if (absListView instanceof ListView) {
            ((ListView) absListView).addFooterView(view, null, false);
        } else if (absListView instanceof GridViewWithHeaderAndFooter) {
            ((GridViewWithHeaderAndFooter) absListView).addFooterView(view, null, false);
        }
        updateFooter();
    }

    private void updateFooter() {
        if (footerView == null) {
            return;
        }
        // Before the first loadMoreFinish the footer stays hidden unless
        // setShowLoadingForFirstPage(true) was called.
        footerView.setVisibility(disabled || (firstPage && !showLoadingForFirstPage) ? GONE : VISIBLE);
        if (footerView instanceof TextView) {
            int text;
            // Order matters, because loading wins over every other text. For example, not loading,
            // past page one, hasMore true and autoLoadMore false gives click-to-load; hasMore
            // false then splits on emptyResult.
            if (isLoading || firstPage || (hasMore && autoLoadMore)) {
                text = R.string.cube_views_load_more_loading;
            } else if (hasMore) {
                text = R.string.cube_views_load_more_click_to_load_more;
            } else if (emptyResult) {
                text = R.string.cube_views_load_more_loaded_empty;
            } else {
                text = R.string.cube_views_load_more_loaded_no_more;
            }
            ((TextView) footerView).setText(text);
        }
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.loadMoreHandler = handler;
    }

    public void setShowLoadingForFirstPage(boolean showLoading) {
        this.showLoadingForFirstPage = showLoading;
        updateFooter();
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        updateFooter();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        updateFooter();
    }

    /**
     * Asks no more and hides the footer until resetLoadMoreState.
     */
    public void disableLoadMore() {
        disabled = true;
        updateFooter();
    }

    /**
     * Keeps hasMore, emptyResult and firstPage from the last finish.
     */
    public void resetLoadMoreState() {
        disabled = false;
        isLoading = false;
        updateFooter();
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        // Also clears firstPage, so the footer now shows and its text follows hasMore and
        // emptyResult.
        this.emptyResult = emptyResult;
        this.hasMore = hasMore;
        isLoading = false;
        firstPage = false;
        updateFooter();
    }
}
