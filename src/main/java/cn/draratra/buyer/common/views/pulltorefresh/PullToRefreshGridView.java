/*
 * The pull-to-refresh view whose content is a header-and-footer grid, inflated from view_ptr_grid.
 */
package cn.draratra.buyer.common.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.draratra.buyer.R;
import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class PullToRefreshGridView extends BasePullToRefreshView<GridViewWithHeaderAndFooter> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initContentView() {
        // Passing this as root attaches the inflated children directly.
        LayoutInflater.from(getContext()).inflate(R.layout.view_ptr_grid, this);
    }
}
