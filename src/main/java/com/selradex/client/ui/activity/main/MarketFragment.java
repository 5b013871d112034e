/*
 * Lists market goods for the chosen game in a three-column pull-to-refresh grid, filtered by
 * category, search text and sort order. initViews looks up views and listeners once, and
 * initAdapter creates the adapter and GoodsListPresenter. Every filter change, pull, search and
 * retry goes through refreshGoods, which resets paging and requests page 1 plus the game's
 * categories. Replies come back through the CategoryView and GoodsListView callbacks, which fill
 * the static categoryCache and the grid. A category picked in the popup reaches
 * onCategoryChangeEvent over EventBus, which is registered in initViews and released in onDestroy.
 */
package com.selradex.client.ui.activity.main;

import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import cn.draratra.buyer.common.views.loadmore.LoadMoreContainer;
import cn.draratra.buyer.common.views.pulltorefresh.BasePullToRefreshView;
import cn.draratra.buyer.common.views.pulltorefresh.PtrFrameLayout;
import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshGridView;

import com.selradex.client.R;
import com.selradex.client.bean.Category;
import com.selradex.client.bean.CategoryChangeEvent;
import com.selradex.client.bean.GoodsList;
import com.selradex.client.presenter.CategoryPresenter;
import com.selradex.client.presenter.GoodsListPresenter;
import com.selradex.client.util.DensityUtils;
import com.selradex.client.util.RequestParams;
import com.selradex.client.util.ErrorView;
import com.selradex.client.view.CategoryView;
import com.selradex.client.view.GoodsListView;
import com.selradex.client.ui.activity.base.BaseFragment;
import com.selradex.client.ui.adapter.CategoryAdapter;
import com.selradex.client.ui.adapter.MarketGridAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品市场
 */
public class MarketFragment extends BaseFragment implements EditText.OnEditorActionListener, BasePullToRefreshView.OnPullRefreshListener, ErrorView.OnRetryListener, CategoryView, GoodsListView {

    /**
     * Anchor for the category popup, which drops down below this whole bar rather than below the
     * tapped text.
     */
    View criteriaLayout;
    private PullToRefreshGridView goodsGrid;

    private ImageView priceSortIcon;
    private ImageView timeSortIcon;

    private Spinner gameSpinner;

    /**
     * The spinner's positions must follow the order of appIds, because onItemSelected turns a
     * position straight into appIds[position] and initViews maps appId back to a position.
     */
    public static String[] gameNames = new String[]{"CSGO", "PUBG", "DOTA2"};

    //排序顺序字符串
    public static String[] sortValues = new String[]{"time_desc", "time_asc", "price_asc", "price_desc"};

    //排序顺序标签，直接显示给用户的
    public static String[] sortLabels = new String[]{"时间降序", "时间升序", "价格低到高", "价格高到低"};

    /**
     * Category lists keyed by app id, static so every instance and every later visit reuse a
     * fetched list; requestCategories and the category click only fetch when the current app id
     * has no entry, and nothing here removes entries.
     */
    public static Map<Integer, List<Category.NavigationEntity>> categoryCache = new HashMap<>();

    //应用ID
    public static int[] appIds = new int[]{730, 578080, 570};

    private EditText searchEdit;
    private TextView categoryText;
    private PopupWindow categoryPopup;

    private GoodsListPresenter goodsRequest;
    private MarketGridAdapter goodsAdapter;

    private CategoryPresenter categoryRequest;

    private boolean hasMore = false;
    /**
     * Page number of the last page shown, taken from the reply; onLoadMore asks for the one after
     * it.
     */
    private int currentPage = 1;
    private int appId = 730;//默认CSGO
    /**
     * -1 means all categories and leaves category_id out of the request.
     */
    private int categoryId = -1;
    private String sortOrder = sortValues[0];
    /**
     * Sent only when appId is 570; resetCategory clears it together with the category.
     */
    private String hero = "";
    /**
     * Search text sent as market_name; set from the search box on the IME search action and
     * emptied when the box is cleared.
     */
    private String marketName;
    protected ErrorView pageState;

    @Override
    public int getLayoutId() {
        return R.layout.f_shop;
    }

    @Override
    protected void lazyLoad() {
        // Runs only once the fragment is visible and has its view. isDataLoaded stays false until
        // a non-empty page 1 arrives, so a later call after an empty or failed load rebuilds the
        // adapter and reloads.
        if (!isVisibleToUser || !isViewCreated) return;

        if (pageState != null) pageState.hide();

        if (!isDataLoaded) initViews();
    }

    //region init
    private void initViews() {
        // searchEdit doubles as the marker that the one-time view lookup and listener setup has
        // already run.
        if (searchEdit == null) {
            pageState = new ErrorView(rootView, this);
            searchEdit = (EditText) findView(R.id.et_search);
            categoryText = (TextView) findView(R.id.tv_category);
            priceSortIcon = (ImageView) findView(R.id.iv_sort_price);
            timeSortIcon = (ImageView) findView(R.id.iv_sort_time);
            categoryText.setOnClickListener(categoryClickListener);
            findView(R.id.llyt_sort_price).setOnClickListener(priceSortListener);
            findView(R.id.llyt_sort_time).setOnClickListener(timeSortListener);

            criteriaLayout = findView(R.id.llyt_criteria);

            gameSpinner = (Spinner) findView(R.id.spinner);
            gameSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes appIds directly, so the spinner's entries must follow
                    // appIds order.
                    appId = appIds[position];
                    //切换游戏后, 重置分类选择与排序
                    resetCategory();
                    resetSort();

                    // refreshGoods reads categoryId, hero and sortOrder, so the resets must come
                    // first or page 1 of the new game would be filtered by the old game's category
                    // and sort.
                    refreshGoods();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            goodsGrid = (PullToRefreshGridView) findView(R.id.listview);

            // A blank header row pads the top of the grid.
            View emptyHead = View.inflate(context, R.layout.empty_line10, null);
            goodsGrid.getRefreshableView().addHeaderView(emptyHead);
            goodsGrid.getRefreshableView().setVerticalScrollBarEnabled(false);
            goodsGrid.getRefreshableView().setNumColumns(3);
            goodsGrid.getRefreshableView().setHorizontalSpacing(DensityUtils.dipToPx(context, 8));
            goodsGrid.getRefreshableView().setVerticalSpacing(DensityUtils.dipToPx(context, 5));
            // A pull-down calls onRefresh and reaching the end calls onLoadMore, both defined
            // below.
            goodsGrid.setOnPullRefrshLister(this);

            searchEdit.setOnEditorActionListener(this);

            //清除文本框时，要重新加载列表
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only an emptied or whitespace-only box triggers a reload here; typed text
                    // waits for the IME search action in onEditorAction.
                    if (s.toString().trim().length() == 0) {
                        marketName = "";
                        refreshGoods();
                    }
                }
            });
        }

        // Moves the spinner to the position whose appIds entry equals appId, e.g. 570 selects
        // position 2; if no entry matches, the selection is left as it is. This is how a value
        // given through setAppId reaches the spinner.
        for (int i = 0; i < appIds.length; ++i) {
            if (appId == appIds[i]) {
                gameSpinner.setSelection(i);
                break;
            }
        }

        // initAdapter builds a fresh adapter and presenter and loads page 1; it is skipped once a
        // non-empty page has been shown.
        if (!isDataLoaded) initAdapter();

        // initViews can run several times, so the isRegistered check keeps EventBus from a second
        // registration, which it rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initViews; the guard covers a fragment whose views were
        // never initialized.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化列表适配器
     */
    void initAdapter() {
        goodsAdapter = new MarketGridAdapter(context);

        goodsGrid.setAdapter(goodsAdapter);
        // The presenter reports back to this fragment through showGoodsList, showMessage,
        // dismissDialog, showConfirm and showTip.
        goodsRequest = new GoodsListPresenter(this);

        refreshGoods();
    }
    //endregion

    //region request
    /**
     * 请求商品分类
     */
    void requestCategories() {
        if (categoryRequest == null) {
            categoryRequest = new CategoryPresenter(this);
        }
        // Fetches only when the static cache has no list for this app id; the reply lands in
        // showCategory, which fills the cache.
        if (categoryCache.get(appId) == null) {
            categoryRequest.loadCategories(appId);
        }
    }

    //region Refresh Request
    public void refreshGoods() {
        // Stays false until showGoodsList receives a non-empty page.
        isDataLoaded = false;

        currentPage = 1;
        hasMore = false;
        // Clearing here removes the previous filter's goods at once instead of when page 1
        // arrives.
        goodsAdapter.clear();
        requestGoods(currentPage);
        // Categories are refreshed alongside the goods so the list is ready when the category text
        // is tapped; requestCategories skips the fetch when the list is cached.
        requestCategories();
        pageState.hide();
    }

    /**
     * 请求商品列表
     */
    void requestGoods(int page) {
        // For example, app 570, page 2, category 12 and sort price_asc build app_id=570, page=2,
        // category_id=12, hero, market_name and sort=price_asc; with category -1 the category_id
        // key is absent.
        Map<String, String> params = RequestParams.create();
        params.put("app_id", appId + "");
        params.put("page", page + "");
        //全部分类时分类ID为 -1
        if(categoryId!=-1)params.put("category_id", categoryId + "");
        //DOTA2 时带上英雄筛选
        if (appId == 570) {
            params.put("hero", hero);
        }
        params.put("market_name", marketName);
        params.put("sort", sortOrder);

        goodsRequest.loadGoodsList(params);
    }

    @Override
    public void showCategory(Category category) {
        // Stored under the game the reply names, so a reply that arrives after a game switch stays
        // with its own game. A failed fetch (null) stores nothing.
        if (category != null) categoryCache.put(category.games.getApp_id(), category.getNavigation());
    }

    @Override
    public void showGoodsList(GoodsList goodsList) {
        // Page 1 replaces the grid contents; later pages append to it.
        if (goodsList.getCpage() == 1) {
            goodsAdapter.clear();

            if (goodsList == null || goodsList.list == null || goodsList.list.size() == 0) {
                pageState.showEmpty(null);
                // Left false so a later lazyLoad creates the adapter again and retries.
                isDataLoaded = false;
                goodsGrid.refreshComplete();
                return;
            }
        }
        isDataLoaded = true;

        goodsAdapter.addAll(goodsList.list);
        // Taken from the reply rather than from the requested page, so onLoadMore continues from
        // what was actually shown.
        currentPage = goodsList.getCpage();
        hasMore = goodsList.hasMore();
        goodsGrid.refreshComplete();
        // hasMore decides whether the grid offers another load-more.
        goodsGrid.loadMoreFinish(hasMore);
    }
    //endregion

    //region Failed Operation
    @Override
    public void showMessage(String message) {
    	// The loading dialog only appears while the grid is empty, so refreshes and further pages
    	// load without it while goods are on screen.
    	if(isViewCreated && goodsAdapter != null && goodsAdapter.getCount()==0)
    	{
    		getLoadingDialog().show();
    	}
    }

    @Override
    public void dismissDialog() {
        getLoadingDialog().dismiss();
    }
    
    @Override
    public void showConfirm(String message, View.OnClickListener clickListener) {
        // Both failure callbacks ignore the message and show the network error state, whose retry
        // goes to onRetry.
        pageState.showNetError();
    }

    @Override
    public void showTip(String message) {
        pageState.showNetError();
    }
    //endregion
    //endregion

    //region Event
    @Override
    public void onRefresh(PtrFrameLayout view) {
        refreshGoods();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Asks for the page after the last one received; showGoodsList appends the reply.
        requestGoods(currentPage + 1);
    }

    public void setAppId(int appId) {
        this.appId = appId;
        // Clearing isDataLoaded makes the next lazyLoad run initViews and initAdapter again, which
        // moves the spinner to this app id and reloads.
        this.isDataLoaded = false;
    }

    @Override
    public void onRetry() {
        // Goes through lazyLoad, which hides the error state. Because a failed load leaves
        // isDataLoaded false, it also rebuilds the adapter and requests page 1.
        lazyLoad();
    }
    
    /**
     * 搜索事件
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    	// Only the search action reloads, but every action code returns true, so the editor's
    	// default handling is always consumed.
    	if (actionId == EditorInfo.IME_ACTION_SEARCH) {
    		marketName = searchEdit.getText().toString().trim();
    		refreshGoods();
        }
        return true;
    }
    
    private View.OnClickListener categoryClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// With no cached list for this game the tap only starts a fetch; a later tap opens the
			// popup once showCategory has cached the list.
			List<Category.NavigationEntity> categories = categoryCache.get(appId);
			if(categories == null){
				categoryRequest.loadCategories(appId);
				return;
			}
			
			// A second tap while the popup is showing closes it.
			if(categoryPopup!=null && categoryPopup.isShowing()){
				categoryPopup.dismiss();
				return;
			}
			
			showCategoryPopup(v);
		}
	}; 
	
    private View.OnClickListener timeSortListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Toggles between time_desc and time_asc; from any other order, such as price_asc, the
            // first tap gives time_desc.
            if(sortOrder.equals("time_desc")){
            	sortOrder = "time_asc";
                timeSortIcon.setImageResource(R.drawable.ic_vertical_align_top_black_24dp);
            }else{
            	sortOrder = "time_desc";
                timeSortIcon.setImageResource(R.drawable.ic_vertical_align_bottom_black_24dp);
            }
            // The price icon goes back to neutral because only one sort key applies at a time.
            priceSortIcon.setImageResource(R.drawable.ic_vertical_align_center_black_24dp);
            refreshGoods();
        }
    };

    private View.OnClickListener priceSortListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        	// Toggles between price_desc and price_asc; from any time order the first tap gives
        	// price_desc.
        	if(sortOrder.equals("price_desc")){
        		sortOrder = "price_asc";
                priceSortIcon.setImageResource(R.drawable.ic_vertical_align_top_black_24dp);
            }else{
            	sortOrder = "price_desc";
                priceSortIcon.setImageResource(R.drawable.ic_vertical_align_bottom_black_24dp);
            }
            timeSortIcon.setImageResource(R.drawable.ic_vertical_align_center_black_24dp);
            refreshGoods();
        }
    };
    
    private void showCategoryPopup(View locationView) {
        // A new popup is built on every open, and its adapter gets the cached list for the current
        // app id, which the click listener has checked is present.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_category, null);
        Button allButton = (Button) popView.findViewById(R.id.bt_tx);
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置响应分类为全部
                CategoryChangeEvent categoryChangeEvent = new CategoryChangeEvent();
                categoryChangeEvent.name = "全部";
                categoryChangeEvent.cid = -1;
                // The choice reaches onCategoryChangeEvent through EventBus rather than a direct
                // call; -1 is the all-categories value that requestGoods leaves out.
                EventBus.getDefault().post(categoryChangeEvent);

            }
        });
        ListView listview = (ListView) popView.findViewById(R.id.listview);
        if (this.appId != 730 && this.appId != 570) {
            CategoryAdapter arrayAdapter = new CategoryAdapter(context,appId);
            arrayAdapter.setItems(categoryCache.get(this.appId));
            listview.setAdapter(arrayAdapter);
        } else {
            CategoryAdapter arrayAdapter = new CategoryAdapter(context,appId);
            arrayAdapter.setItems(categoryCache.get(this.appId));
            listview.setAdapter(arrayAdapter);
        }
        // The last argument makes the popup focusable.
        categoryPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        categoryPopup.setTouchable(true);
        // Returning false leaves every touch to the popup's normal handling.
        categoryPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Semi-transparent black background behind the popup's content.
        categoryPopup.setBackgroundDrawable(new ColorDrawable(0x55000000));
        categoryPopup.showAsDropDown(criteriaLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryChangeEvent(CategoryChangeEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so it can update views directly; hero
        // is taken as the event carries it and is only sent for app 570.
        this.categoryId = event.cid;
        categoryText.setText(event.name);
        this.hero = event.hero;
        // refreshGoods reads the new categoryId and hero, so they must be set before it.
        refreshGoods();
        categoryPopup.dismiss();
    }
    
    /**
     * 重置商品分类
     */
    void resetCategory() {
    	// -1 matches the all-categories value that requestGoods leaves out of the request.
    	categoryId = -1 ;
    	hero = "";
    	categoryText.setText("全部");
    }
    
    /**
     * 重置排序顺序
     */
    void resetSort() {
    	// Restores the default order, sortValues[0], which is time_desc.
    	sortOrder = sortValues[0];
    }
    //endregion
}
