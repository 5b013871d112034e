/*
 * Wraps a list inside a pull-to-refresh frame and a load-more container, and forwards both
 * gestures to one OnPullRefreshListener. Construction runs initContentView, then looks up the
 * list, the frame and the container by id and configures them, so those views must be in the
 * hierarchy by then. A refresh marks the container as loading and disables load-more. That lasts
 * until the caller reports paging through updatePageState, updateLoadingState or loadMoreFinish,
 * and clears loading with refreshComplete. Error and empty views are added beside the list in its
 * parent and registered as its empty view.
 */
package cn.draratra.buyer.common.views.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.draratra.buyer.R;
import cn.draratra.buyer.common.views.errorview.ErrorView;
import cn.draratra.buyer.common.views.errorview.OnRetryListener;
import cn.draratra.buyer.common.views.loadmore.LoadMoreContainer;
import cn.draratra.buyer.common.views.loadmore.LoadMoreHandler;
import cn.draratra.buyer.common.views.loadmore.LoadMoreListViewContainer;

public abstract class BasePullToRefreshView<T extends AbsListView> extends LinearLayout implements
		OnRetryListener, LoadMoreHandler, PtrHandler {

	private BaseAdapter adapter;

	AbsListView listView;

	LoadMoreListViewContainer loadMoreContainer;

	PtrClassicFrameLayout ptrFrame;

	ErrorView errorView;

	/**
	 * When null, refresh, load-more and retry gestures are all ignored.
	 */
	private OnPullRefreshListener listener;

	/**
	 * Holds a color resource id, not a color value: showErrorView resolves it with
	 * getResources().getColor, so a change only affects error views built later.
	 */
	int errBackgroundColor = R.color.bgcolor;

	public void setOnPullRefrshLister(OnPullRefreshListener listener) {
		this.listener = listener;
	}

	protected abstract void initContentView();

	/**
	 * The shorter constructors chain here, so every path runs initContentView before initViews.
	 * initContentView runs inside this superclass constructor, before subclass field initializers,
	 * and must leave all three id-bearing views in place or configure fails on null.
	 */
	public BasePullToRefreshView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initContentView();
		initViews();
	}

	public BasePullToRefreshView(Context context) {
		this(context, null);
	}

	public BasePullToRefreshView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initViews() {
		listView = (AbsListView) findViewById(R.id.rotate_header_list_view);
		ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_view_frame);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
		configure();
	}

	/**
	 * The cast is unchecked: T erases to AbsListView, so if T does not match the inflated view,
	 * the ClassCastException appears where the caller assigns the result.
	 */
	@SuppressWarnings("unchecked")
	public T getRefreshableView() {
		return (T) listView;
	}

	public void setOnScrollChangeListener(AbsListView.OnScrollListener l) {
		this.loadMoreContainer.setOnScrollListener(l);
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		this.listView.setAdapter(this.adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.listView.setOnItemClickListener(listener);
	}

	/**
	 * Overridable; runs once, at the end of construction, after the three views are found. Passing
	 * this as the PtrHandler routes pull checks and refresh starts back here.
	 * setPullToRefresh(false) makes PtrBqHeader show the plain pull prompt and the release tip.
	 */
	protected void configure() {
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		loadMoreContainer.useDefaultFooter();
		loadMoreContainer.setLoadMoreHandler(this);
		loadMoreContainer.setShowLoadingForFirstPage(true);

		ptrFrame.setLastUpdateTimeRelateObject(this);
		ptrFrame.setPtrHandler(this);
		ptrFrame.setCanPullToRefresh(true);
		ptrFrame.setResistance(2f);
		ptrFrame.setRatioOfHeaderHeightToRefresh(1f);
		ptrFrame.setDurationToClose(150);
		ptrFrame.setDurationToCloseHeader(500);
		ptrFrame.setPullToRefresh(false);
		ptrFrame.setKeepHeaderWhenRefresh(true);
		ptrFrame.disableWhenHorizontalMove(true);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// The container's loading flag is passed to the checker; onRefreshBegin sets it and
		// refreshComplete clears it.
		return PtrContentChecker.checkContentCanBePulledDown(frame, listView, header, loadMoreContainer.isLoading());
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// Without a listener nothing is started, and the loading and paging state are left as they
		// were.
		if (listener != null) {
			loadMoreContainer.setIsLoading(true);
			// updatePageState(0, 1, 1) computes a single page, so load-more stays disabled until
			// the caller reports real paging.
			updatePageState(0, 1, 1);
			listener.onRefresh(frame);
		}
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		if (listener != null) {
			listener.onLoadMore(loadMoreContainer);
		}
	}

	public void setErrBackgroundColor(int color) {
		this.errBackgroundColor = color;
	}

	public void setAutoLoadMore(boolean autoLoad) {
		this.loadMoreContainer.setAutoLoadMore(autoLoad);
	}

	public void setShowLoadingForFirstPage(boolean show) {
		this.loadMoreContainer.setShowLoadingForFirstPage(show);
	}

	public void resetLoadMore() {
		this.loadMoreContainer.disableLoadMore();
	}

	public void setLoadMoreView(View view) {
		this.loadMoreContainer.setLoadMoreView(view);
	}

	public void refreshComplete() {
		loadMoreContainer.setIsLoading(false);
		ptrFrame.refreshComplete();
	}

	/**
	 * Only false acts; true changes nothing, so load-more is turned back on through
	 * updatePageState or updateLoadingState.
	 */
	public void setCanLoadeMore(boolean canLoadMore) {
		if (!canLoadMore) {
			loadMoreContainer.disableLoadMore();
			this.refreshComplete();
		}
	}

	/**
	 * Pages are (totalCount - 1) / pageSize + 1: totalCount 45 and pageSize 20 give 44 / 20 + 1 =
	 * 3, so indexes 0 to 2 offer more and 3 does not. totalCount 0 gives -1 / 20 + 1 = 1 by
	 * truncation, and pageSize 0 throws and leaves the default of 1; in both cases load-more is
	 * disabled.
	 */
	public void updatePageState(int currentPageIndex, int pageSize, int totalCount) {
		this.loadMoreContainer.resetLoadMoreState();

		int pages = totalCount - 1;
		int totelPages = 1;
		try {
			totelPages = pages / pageSize + 1;
		} catch (ArithmeticException e) {
		}

		if (totelPages <= 1) {
			loadMoreContainer.loadMoreFinish(false, false);
			loadMoreContainer.disableLoadMore();
		} else {
			if (currentPageIndex < totelPages) {
				loadMoreContainer.loadMoreFinish(false, true);
			} else {
				loadMoreContainer.loadMoreFinish(false, false);
			}
		}
	}

	/**
	 * The flag becomes the container's second argument and decides whether a further page is
	 * offered.
	 */
	public void updateLoadingState(boolean isHasPages) {
		this.loadMoreContainer.resetLoadMoreState();
		if (isHasPages) {
			loadMoreContainer.loadMoreFinish(false, true);
		} else {
			loadMoreContainer.loadMoreFinish(false, false);
		}
	}

	/**
	 * Ends a load-more: with hasMore false the list asks for no further page until the next call
	 * with true.
	 */
	public void loadMoreFinish(boolean hasMore) {
		updateLoadingState(hasMore);
	}

	@Override
	public void onRetry() {
		if (listener != null) {
			listener.onRefresh(ptrFrame);
		}
	}

	public void setCanPullToRefresh(boolean canPullToRefresh) {
		this.ptrFrame.setCanPullToRefresh(canPullToRefresh);
	}

	/**
	 * The short form uses this view as the retry listener, so the button calls onRetry.
	 */
	public void showErrorView(String title,int drawableId) {
		this.showErrorView(title, drawableId, this, "重新加载");
	}
	
	/**
	 * Builds a fresh ErrorView on each call. The retry button appears only with a listener and
	 * non-empty button text, and the image only when drawableId is above 0, so 0 means text only.
	 * The view starts GONE because the list, as an AdapterView, shows its empty view only while
	 * the adapter is empty.
	 */
	public void showErrorView(String title,int drawableId, OnRetryListener listener, String buttonStr) {
		errorView = new ErrorView(getContext());
		if (errorView != null) {
			if (listener != null && !TextUtils.isEmpty(buttonStr)) {
				errorView.setOnRetryListener(listener);
				errorView.setErrorButton(buttonStr);
			}
			errorView.setErrorContent(title);
			if (drawableId > 0) {
				errorView.setErrorImageResource(drawableId);
			}
			errorView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			errorView.setVisibility(GONE);
			errorView.setBackgroundColor(getResources().getColor(errBackgroundColor));
			final ViewParent parent = errorView.getParent();
			if (parent != null && parent instanceof ViewGroup) {
				ViewGroup parentViewGroup = (ViewGroup) parent;
				parentViewGroup.removeView(errorView);
			}
			
			ViewGroup viewGroup = (ViewGroup) listView.getParent();
			// The list's earlier empty view leaves first, or it would stay beside the new one.
			viewGroup.removeView(listView.getEmptyView());
			viewGroup.addView(errorView);
			listView.setEmptyView(errorView);
		}
	}
	
	/**
	 * Shows a text-only error view with the default retry button wired to onRetry.
	 */
	public void setEmptyView(String title) {
		this.showErrorView(title, 0);
	}
	
	/**
	 * A null view is ignored. The view is detached from any current parent first because addView
	 * rejects a child that already has a parent.
	 */
	public void setEmptyView(View emptyview) {
		if (emptyview != null) {
			emptyview.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			emptyview.setVisibility(GONE);
			final ViewParent parent = emptyview.getParent();
			if (parent != null && parent instanceof ViewGroup) {
				ViewGroup parentViewGroup = (ViewGroup) parent;
				parentViewGroup.removeView(emptyview);
			}

			ViewGroup viewGroup = (ViewGroup) listView.getParent();
			viewGroup.removeView(listView.getEmptyView());
			viewGroup.addView(emptyview);
			listView.setEmptyView(emptyview);
		}
	}
	
	/**
	 * Implementations load the first page on refresh or retry and the next page on load-more.
	 */
	public interface OnPullRefreshListener {
		public void onRefresh(PtrFrameLayout frame);

		public void onLoadMore(LoadMoreContainer loadMoreContainer);
	}
}
