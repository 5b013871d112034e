/*
 * Hosts the app's four main screens in a pager driven by a bottom navigation bar. initViews
 * registers on EventBus, sets up the bar, builds the pages and then checks for a newer app
 * version. selectedMenuItem is shared by the bar's listener and the back-key handler to know which
 * tab is showing. EventBus events switch tabs or slide the bar in and out. Back first goes to the
 * inventory page, then returns to the home tab, and finally exits on a second press within two
 * seconds.
 */
package com.selradex.client.ui.activity.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.BottomShowEvent;
import com.selradex.client.bean.ChangeTabEvent;
import com.selradex.client.bean.VersionInfo;
import com.selradex.client.callback2.VersionChecker;
import com.selradex.client.ui.activity.account.LoginActivity;
import com.selradex.client.ui.activity.base.BaseActivity;
import com.selradex.client.ui.activity.base.BaseFragment;
import com.selradex.client.ui.activity.main.inventory.InventoryFragment;
import com.selradex.client.util.AnimUtil;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.util.NavigationViewUtils;
import com.selradex.client.util.SteamHelper;
import com.selradex.client.view.VersionView;
import com.selradex.client.widgets.JViewPager;
import com.selradex.netstatus.NetUtils;
import com.selradex.widget.sweetalertdialog.BQDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

	/**
	 * 底部导航栏
	 */
	BottomNavigationView navigationView;
	/**
	 * Slots follow the pager and menu order: 0 home, 1 market, 2 inventory, 3 me. onChangeTabEvent
	 * and onKeyDown index and cast by these positions.
	 */
	private BaseFragment[] fragments = new BaseFragment[4];

	private JViewPager viewPager;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void readExtras(Bundle extras) {

	}

	/**
	 * Starts at 0, so the first back press on the home tab always shows the toast, because the
	 * current time minus 0 exceeds 2000.
	 */
	private long lastBackPressTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores the auto-repeat events produced while the key is held down.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// The inventory page gets first claim on back; if its onBackPressed returns true,
			// nothing else happens.
			if (selectedMenuItem.getItemId() == R.id.navigation_beibao && fragments[2].onBackPressed()) {
				return true;
			}
			if (selectedMenuItem.getItemId() != R.id.navigation_home) {
				viewPager.setCurrentItem(0);
				navigationView.setSelectedItemId(navigationView.getMenu().getItem(0).getItemId());
				return true;
			} else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
				return true;
			} else {
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initViews() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// Navigation is set up before the fragments, but both the bar's listener and onKeyDown use
		// viewPager, so they depend on initFragments having run too.
		initNavigation();
		initFragments();
		checkVersion();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChangeTabEvent(ChangeTabEvent event) {
		int index = event.index;
		// Only the market tab takes an app_id. The cast relies on slot 1 holding the
		// MarketFragment created in initFragments.
		if (index == 1) {
			((MarketFragment) fragments[1]).setAppId(event.app_id);
		}
		viewPager.setCurrentItem(index);
		// The same index picks both the page and the menu item, so it must lie in 0..3.
		navigationView.setSelectedItemId(navigationView.getMenu().getItem(index).getItemId());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChangeBottomEvent(BottomShowEvent event) {
		if (event.show)
			showBottomBar();
		else
			hideBottomBar();
	}

	@Override
	protected View getContentView() {
		return null;
	}

	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {

	}

	@Override
	protected void onNetworkDisconnected() {

	}

	private void initFragments() {
		fragments[0] = new HomeFragment();
		fragments[1] = new MarketFragment();
		fragments[2] = new InventoryFragment();
		fragments[3] = new MeFragment();

		viewPager = (JViewPager) findViewById(R.id.viewpager);
		// Only the pages next to the current one keep their views; FragmentPagerAdapter detaches
		// farther pages and rebuilds their views when they are shown again.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// The pager receives the instances already held in the array, so fragments[2] and
				// fragments[1] are the same objects the user sees.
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
	 * 初始化底部导航栏
	 */
	private void initNavigation() {
		navigationView = (BottomNavigationView) findViewById(R.id.navigation);
		NavigationViewUtils.disableShiftMode(navigationView);
		navigationView.setOnNavigationItemSelectedListener(navigationItemListener);
		// At start the first item counts as selected, matching pager page 0.
		selectedMenuItem = navigationView.getMenu().getItem(0);
	}

	private MenuItem selectedMenuItem;
	/************ 底部栏点击事件 BEGIN *****************/
	private BottomNavigationView.OnNavigationItemSelectedListener navigationItemListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

		@Override
		public boolean onNavigationItemSelected(@NonNull MenuItem item) {
			boolean selected = false;
			// Tapping the tab already shown does nothing and returns false.
			if (selectedMenuItem == item) {
				return false;
			}
			switch (item.getItemId()) {
				case R.id.navigation_home:
					viewPager.setCurrentItem(0);
					selected = true;
					break;
				case R.id.navigation_market:
					viewPager.setCurrentItem(1);
					selected = true;
					break;
				case R.id.navigation_beibao:
					if (A91Application.isLoggedIn()) {
						viewPager.setCurrentItem(2);
						selected = true;
					} else {
						// A guest is sent to the login screen instead, and selected stays false.
						openActivity(LoginActivity.class);
					}
					break;
				case R.id.navigation_personal:
					viewPager.setCurrentItem(3);
					selected = true;
					break;
				default:
					break;
			}
			// Recorded only when the tab changes: after a refused inventory tab, back still acts on the tab shown.
			if (selected) {
				selectedMenuItem = item;
			}
			// Returning true lets the bar highlight the tapped item; returning false keeps the
			// highlight on the previous tab.
			return selected;
		}
	};

	/************ 底部栏点击事件 End *****************/

	void hideBottomBar() {
		// The bar is set to GONE only after the 200 ms slide-out finishes, so it stays in the
		// layout while animating.
		AnimUtil.getInstance().animateOut(navigationView, 200, new AnimUtil.AnimEndListener() {
			@Override
			public void onAnimEnd() {
				navigationView.setVisibility(View.GONE);
			}
		});
	}

	void showBottomBar() {
		AnimUtil.getInstance().animateIn(navigationView, 200, new AnimUtil.AnimEndListener() {
			@Override
			public void onAnimEnd() {
				navigationView.setVisibility(View.VISIBLE);
			}
		});
	}

	void checkVersion() {
		VersionChecker checker = new VersionChecker(new VersionView() {
			@Override
			public void showVersion(final VersionInfo info) {
				// The dialog appears only for a non-null answer whose version_code is greater than
				// the installed one; a server code of 12 against an installed 12 shows nothing.
				if (info == null) {
					return;
				}
				if (info.version_code <= DeviceInfo.getVersionCode(MainActivity.this)) {
					return;
				}
				BQDialog dialog = new BQDialog(context);
				dialog.setMessage(TextUtils.isEmpty(info.content) ? "更新到最新版本，您可获得更好的购物体验哦~" : info.content).setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SteamHelper.openUrl(context, info.url);
						dialog.dismiss();
					}
				});
				// Type 0 adds a second button that just closes the dialog. Type 1 makes the dialog
				// non-cancelable. Any other type gets neither.
				if (info.type == 0) {
					dialog.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
				}
				if (info.type == 1) {
					dialog.setCancelable(false);
				}
				dialog.show();
			}
		}, context);
		// The result comes back asynchronously through showVersion above.
		checker.check();
	}

}
