/*
 * Builds a page as a full-size FrameLayout that holds the caller's content layout with the shared
 * custom_toolbar above it, and exposes the pieces through getters. The constructor runs initRoot,
 * inflateContent and bindToolbar in that order. The root must exist before either inflation. The
 * toolbar is added last, so it draws over the content, and the content's top margin of
 * actionbar_height leaves room for it.
 */
package com.selradex.client.util;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selradex.client.R;

/**
 * 带工具栏的页面布局
 */
public class ToolbarLayout {
    private LayoutInflater inflater;
    private FrameLayout rootLayout;
    private View contentView;
    private Toolbar toolbar;//工具栏
    private ImageView rightIcon;
    private LinearLayout orderList;
    private TextView rightTitle;//文字标题
    private Context context;

    /**
     * 初始化页面UI
     *
     * @param context
     * @param layoutId
     */
    public ToolbarLayout(Context context, int layoutId) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        initRoot();
        inflateContent(layoutId);
        bindToolbar();
    }

    private void initRoot() {
        // 根视图
        rootLayout = new FrameLayout(context);
        ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootLayoutParams);
    }

    /**
     * 绑定工具栏
     */
    private void bindToolbar() {
        // Passing rootLayout attaches the toolbar and returns rootLayout itself, so the lookups
        // below search the whole page, content included; an id reused in the content layout could
        // be matched first.
        View toolBarView = inflater.inflate(R.layout.custom_toolbar, rootLayout);
        toolbar = (Toolbar) toolBarView.findViewById(R.id.common_toolbar);
        rightIcon = (ImageView) toolBarView.findViewById(R.id.iv_right);
        orderList = (LinearLayout) toolBarView.findViewById(R.id.ll_order_list);
        rightTitle = (TextView) toolBarView.findViewById(R.id.tv_title_right);
    }

    /**
     * 添加内容
     *
     * @param layoutId
     */
    private void inflateContent(int layoutId) {
        // 内容视图
        contentView = inflater.inflate(layoutId, null);
        // Inflating with a null parent drops the layout params of the content layout's own root,
        // so they are replaced here with MATCH_PARENT in both directions.
        FrameLayout.LayoutParams contentViewLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // getDimension returns pixels, and the cast truncates, so 56.7 becomes 56; this margin
        // keeps the content below the toolbar.
        int actionbar_margin_top = (int) context.getResources().getDimension(R.dimen.actionbar_height);
        contentViewLayoutParams.topMargin = actionbar_margin_top;
        rootLayout.addView(contentView, contentViewLayoutParams);
    }

    public View getContentView() {
        return contentView;
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public LinearLayout getOrderList() {
        return orderList;
    }

    public TextView getRightTitle() {
        return rightTitle;
    }
}
