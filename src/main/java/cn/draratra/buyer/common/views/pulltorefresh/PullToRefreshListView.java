/*
 * The pull-to-refresh view with a ListView as content, inflated from view_ptr_list. It adds a
 * reset, a no-more-data switch and divider styling.
 */
package cn.draratra.buyer.common.views.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;

import cn.draratra.buyer.R;

public class PullToRefreshListView extends BasePullToRefreshView<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initContentView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ptr_list, this);
    }

    /**
     * Back to the start state: pulling on, load-more enabled.
     */
    public void init() {
        setCanPullToRefresh(true);
        loadMoreContainer.resetLoadMoreState();
    }

    public void setNoMoreData(boolean noMoreData) {
        // Passes the inverse, so noMoreData true reaches loadMoreFinish as false.
        loadMoreFinish(!noMoreData);
    }

    public void setDivider(int colorRes, int height) {
        // colorRes is a color resource id, and height is in pixels. The height is set after the
        // drawable because setDivider resets the divider height.
        getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(colorRes)));
        getRefreshableView().setDividerHeight(height);
    }
}
