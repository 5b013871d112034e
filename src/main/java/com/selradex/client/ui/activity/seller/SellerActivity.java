/*
 * Hosts the seller's three screens in a swipeable pager driven by a bottom navigation bar, and
 * checks for an app update on start. initViews wires the bar first, then builds the pager and its
 * fragments, then asks VersionChecker for the latest version. The bar's listener and the pager
 * share selectedItem, and a tap moves the pager to the tapped item's page. An update prompt
 * appears only when the reported version code is higher than the installed one.
 */
package com.selradex.client.ui.activity.seller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MenuItem;
import android.view.View;

import com.selradex.client.R;
import com.selradex.client.bean.VersionInfo;
import com.selradex.client.callback2.VersionChecker;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.util.NavigationViewUtils;
import com.selradex.client.util.SteamHelper;
import com.selradex.client.view.VersionView;
import com.selradex.client.ui.activity.base.BaseActivity;
import com.selradex.client.ui.activity.base.BaseFragment;
import com.selradex.client.widgets.JViewPager;
import com.selradex.netstatus.NetUtils;
import com.selradex.widget.sweetalertdialog.BQDialog;

public class SellerActivity extends BaseActivity {
    /**
     * fragments
     */
    private BaseFragment[] fragments = new BaseFragment[3];
    /**
     * 导航条
     */
    BottomNavigationView navigationView;
    /**
     * 当前选中的导航条
     */
    private MenuItem selectedItem;
    /**
     * viewpager
     */
    private JViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller;
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

        initBottomNavigation();
        initViewPager();
        checkVersion();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {

    }

    @Override
    protected void loadData() {

    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        // Index i in fragments is the page that menu item navigation_i selects, so adding a tab
        // needs a fragment slot, a menu item and a switch case together.
        fragments[0] = new SellerOnsaleFragment();
        fragments[1] = new SellerInventoryFragment();
        fragments[2] = new SellerSalesListFragment();

        viewPager = (JViewPager) findViewById(R.id.viewpager);
        // Keeps one page on each side of the current one alive, so moving to a neighbouring tab
        // does not rebuild its fragment view.
        viewPager.setOffscreenPageLimit(1);


        // getItem returns the instance already stored in fragments for that position, and getCount
        // ties the page count to the array length of 3.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        JViewPager.setFixedScroller(context, viewPager);
    }

    /**
     * 设置底部的导航条
     */
    private void initBottomNavigation() {
        navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        NavigationViewUtils.disableShiftMode(navigationView);
        // The listener field is already assigned here, since field initializers run before any
        // lifecycle method; it uses viewPager, which is only set afterwards in initViews, but it
        // only runs on a user tap.
        navigationView.setOnNavigationItemSelectedListener(navigationListener);
        // Starts on the first menu item, so tapping the tab already shown at launch counts as a
        // repeat and is ignored.
        selectedItem = navigationView.getMenu().getItem(0);
    }

    /**
     * 底部导航条的点击事件处理
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {


        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            boolean result = false;
            // A tap on the already selected item returns false and leaves the pager where it is;
            // for a new item the matching page is shown and true is returned so the bar marks the
            // item as selected.
            if (selectedItem != item) {
                selectedItem = item;
                switch (selectedItem.getItemId()) {
                    case R.id.navigation_0:
                        viewPager.setCurrentItem(0);
                        result = true;
                        break;
                    case R.id.navigation_1:
                        viewPager.setCurrentItem(1);
                        result = true;
                        break;
                    case R.id.navigation_2:
                        viewPager.setCurrentItem(2);
                        result = true;
                        break;
                }
            }
            return result;
        }
    };

    /**
     * 检查更新
     */
    void checkVersion() {
        new VersionChecker(new VersionView() {
            @Override
            public void showVersion(final VersionInfo version) {
                // A null result or a version code equal to or below the installed one shows
                // nothing; for example, server code 12 against installed 11 prompts, while 11
                // against 11 does not.
                if (version != null && version.version_code > DeviceInfo.getVersionCode(SellerActivity.this)) {
                    BQDialog mDialog = new BQDialog(context)
                            // 更新到最新版本，您可获得更好的购物体验哦~
                            .setDialogTitle("更新到最新版本，您可获得更好的购物体验哦~")
                            .setMessage(version.content)
                            .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SteamHelper.openUrl(context, version.url);
                                    dialog.dismiss();
                                }
                            })

                            .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    // Not cancelable, so back or an outside tap cannot close the prompt; the user
                    // must choose update, which opens version.url, or later.
                    mDialog.setCancelable(false);
                    mDialog.show();
                }

            }

        }, context).check();
    }

}
