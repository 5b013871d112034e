/*
 * Builds an inventory screen with a game spinner, a sort spinner, a search box, a three-tab radio
 * bar and a pager of three InventoryCommonFragment pages. The current game id, keyword and sort
 * value live in fields of this fragment. Each change to them is bundled into a RequestParamsEvent
 * and posted on the default EventBus, so this class never calls the pages directly. All views are
 * looked up and wired in initViews, which lazyLoad runs once. When no user is logged in, the pager
 * and its pages are never created and the host activity is closed in favour of the login screen.
 */
package com.selradex.client.ui.activity.main.inventory;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.RequestParamsEvent;
import com.selradex.client.ui.activity.account.LoginActivity;
import com.selradex.client.ui.activity.base.BaseFragment;
import com.selradex.client.ui.activity.main.MarketFragment;
import com.selradex.client.ui.activity.order.TradeOutActivity;
import com.selradex.client.ui.adapter.SortSpinnerAdapter;
import com.selradex.client.util.KeyboardUtil;
import com.selradex.client.widgets.JViewPager;
import com.selradex.library.utils.TLog;

public class InventoryFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener {
    /**
     * These view fields stay null until initViews runs from lazyLoad, so nothing that touches them
     * may run earlier.
     */
    JViewPager viewPager;
    Spinner gameSpinner;
    Spinner sortSpinner;
    EditText searchEdit;
    RadioGroup tabGroup;

    /**
     * This is the starting game id sent with requests. The game spinner's first selection event
     * overwrites it with MarketFragment.appIds at the selected position.
     */
    int appId = 730;
    String keyword = "";
    /**
     * This is the sort value sent with requests. The sort spinner's first selection event replaces
     * it with MarketFragment.sortValues at the selected position.
     */
    String sortField = "time_desc";
    /**
     * initViewPager fills all three slots. Slot index equals pager position, and rb_0 to rb_2
     * select those positions.
     */
    private BaseFragment[] fragments = new BaseFragment[3];
    // the first selection event of each spinner is the initial one and does not trigger a request
    boolean gameSelected;
    boolean sortSelected;

    @Override
    public int getLayoutId() {
        return R.layout.f_inventory;
    }

    private boolean initialized = false;
    @Override
    protected void lazyLoad() {
        // set up the views only once, after the view is prepared and visible
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            initViews();
            isDataLoaded = true;
        }
    }

    private void initViews() {
        gameSpinner = (Spinner) findView(R.id.spinner);
        sortSpinner = (Spinner) findView(R.id.spinner_sort);
        searchEdit = (EditText) findView(R.id.et_search);
        tabGroup = (RadioGroup) findView(R.id.rg_tab_bar);
        gameSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
                // The id is stored even on the initial event, so the first request made later
                // carries the spinner's starting game. For example, the initial call at position 0
                // only records appIds[0], and a later pick of position 1 records appIds[1] and
                // sends a request.
                appId = MarketFragment.appIds[position];
                if (gameSelected) {
                    requestList();
                    TLog.e("setOnItemSelectedListener", "mSpinner");
                }
                gameSelected = true;
                TLog.e("onItemSelected", "mSpinner");
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapterView) {

            }
        });
        // Labels and values are looked up by the same position, so MarketFragment.sortLabels and
        // MarketFragment.sortValues must stay in the same order and length.
        sortSpinner.setAdapter(new SortSpinnerAdapter(context, android.R.layout.simple_spinner_item, MarketFragment.sortLabels));
        sortSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
                sortField = MarketFragment.sortValues[position];
                if (sortSelected) {
                    requestList();
                    TLog.e("setOnItemSelectedListener", "mSpinner_sort");
                }
                sortSelected = true;
                TLog.e("onItemSelected", "mSpinner_sort");
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapterView) {

            }
        });

        // Typing alone sends nothing. Only the search action and a cleared box start a request.
        searchEdit.setOnEditorActionListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the box becomes empty or whitespace-only (for example "  " trims to length
                // 0), the keyword is reset and the unfiltered list is asked for at once.
                if (s.toString().trim().length() == 0) {
                    keyword = "";
                    requestList();
                }
            }
        });
        findView(R.id.tv_baojia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(TradeOutActivity.class);
            }
        });
        viewPager = (JViewPager) findView(R.id.viewpager);
        JViewPager.setFixedScroller(context, viewPager);
        initContent();
    }

    private void initContent() {
        // Only a logged-in user gets the pager. Otherwise the fragments array stays all null.
        if (!A91Application.isLoggedIn()) {
            redirectToLogin();
        } else {
            initViewPager();
        }
    }

    private void initViewPager() {
        tabGroup.setOnCheckedChangeListener(this);
        fragments[0] = InventoryCommonFragment.newInstance(0);
        fragments[1] = InventoryCommonFragment.newInstance(1);
        fragments[2] = InventoryCommonFragment.newInstance(2);
        // The pager keeps one page on each side of the current one alive. So with three pages,
        // selecting the middle one keeps all of them.
        viewPager.setOffscreenPageLimit(1);
        // The adapter hands out the prebuilt instances from the fragments array through the child
        // fragment manager, and its count follows the array length.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
            @Override
            public int getCount() {
                return fragments.length;
            }
        });
    }
    /**
     * Opens LoginActivity and finishes the host activity, so back does not return to the
     * logged-out screen.
     */
    void redirectToLogin() {
        showMessage("");
        openActivity(LoginActivity.class);
        getActivity().finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio id to its pager position. Ids other than these three are ignored.
        switch (checkedId) {
            case R.id.rb_0:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_1:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rb_2:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action reads and trims the text. True is returned for every action id,
        // so other actions are consumed too.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = searchEdit.getText().toString().trim();
            requestList();
        }
        return true;
    }

    /**
     * Sends the current game id, keyword and sort value together, then hides the keyboard over the
     * search box.
     */
    void requestList() {
        RequestParamsEvent event = new RequestParamsEvent(appId, keyword, sortField);
        EventBus.getDefault().post(event);
        KeyboardUtil.hideKeyboard(context, searchEdit);
    }

    @Override
    public boolean onBackPressed() {
        // Back handling is passed to the page at the pager's current position.
        return fragments[viewPager.getCurrentItem()].onBackPressed();
    }
}
