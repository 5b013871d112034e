/*
 * Runs the account tab: it shows the user's name, credit and avatar, the trade-notice and
 * unread-feedback badges, the balance and a trade-status hint, and routes row taps to other
 * screens. lazyLoad finds the views and binds clicks once the page is visible, then loads data if
 * an account exists. onResume reloads the trade status, notices and balance whenever the user is
 * logged in, and this can happen before lazyLoad has found any view, so the display methods check
 * their views for null. The unread feedback count comes back through a callback and reaches the
 * screen through messageHandler as message 101.
 */
package com.selradex.client.ui.activity.main;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.Balance;
import com.selradex.client.bean.TradeNotice;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.presenter.BalancePresenter;
import com.selradex.client.presenter.impl.BalancePresenterImpl;
import com.selradex.client.presenter.SignInPresenter;
import com.selradex.client.presenter.TradeOfferPresenter;
import com.selradex.client.util.ImageLoader2;
import com.selradex.client.view.BalanceView;
import com.selradex.client.view.TradeNoticeListView;
import com.selradex.client.ui.activity.CommonWebActivity;
import com.selradex.client.ui.activity.MyWantBuyActivity;
import com.selradex.client.ui.activity.account.LoginActivity;
import com.selradex.client.ui.activity.base.BaseFragment;
import com.selradex.client.ui.activity.order.OrderListActivity;
import com.selradex.client.ui.activity.order.TradeOutActivity;
import com.selradex.client.ui.activity.seller.SellerActivity;
import com.selradex.client.ui.activity.setting.AccountSettingActivity;
import com.selradex.client.ui.activity.setting.SystemSettingActivity;
import com.selradex.client.ui.activity.wallet.WalletActivity;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import java.util.List;

public class MeFragment extends BaseFragment implements TradeNoticeListView, BalanceView {
    ImageView avatarView;

    TextView usernameView;
    TextView signInView;
    TextView hintView;
    TextView noticeCountView;
    TextView feedbackCountView;

    TextView creditView;

    TextView balanceView;


    /**
     * Both presenters are created on first use and reused on every later resume.
     */
    BalancePresenter balancePresenter;
    TradeOfferPresenter noticePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.f_me;
    }

    /**
     * The Handler is created without a looper, so it runs on the looper of the thread that creates
     * the fragment. The feedback callback posts here, and the badge is then set on that thread.
     * Example: a count of 4 shows "4", while 0 sets "0" but hides the badge.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // unread feedback count delivered from the feedback callback
                case 101:
                    // The count was placed in obj as a boxed int, so this cast unboxes it.
                    int feedbackCount = (int) msg.obj;
                    feedbackCountView.setText(feedbackCount + "");
                    feedbackCountView.setVisibility(feedbackCount == 0 ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void lazyLoad() {
        // The view lookups repeat each time both flags hold. Until the first such call the view
        // fields are null, which is why onResume's display methods check them.
        if (isVisibleToUser && isViewCreated) {
            avatarView = (ImageView) findView(R.id.iv_avatar);
            usernameView = (TextView) findView(R.id.tv_username);
            signInView = (TextView) findView(R.id.tv_qiandao);
            hintView = (TextView) findView(R.id.tv_hint);
            noticeCountView = (TextView) findView(R.id.tv_noticeCount);
            feedbackCountView = (TextView) findView(R.id.tv_feedbackCount);
            creditView = (TextView) findView(R.id.tv_credit);
            balanceView = (TextView) findView(R.id.tv_balance);
            ButterKnife.bind(this, rootView);
            // With no stored account, login opens and no user data is loaded, but the feedback
            // count is still requested below.
            if (A91Application.getUserAccount() == null) {
                openActivity(LoginActivity.class);
            } else {
                showUserInfo();
                loadTradeNotices();
                loadBalance();
            }
            loadFeedbackUnreadCount();
        }
    }

    private void loadFeedbackUnreadCount() {
        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
            @Override
            public void onSuccess(int count) {
                Log.e("feedback", "feedback " + count);
                Message message = new Message();
                message.what = 101;
                message.obj = count;
                messageHandler.sendMessage(message);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Needs a non-null account and the views found in lazyLoad.
     */
    private void showUserInfo() {
        UserAccount account = A91Application.getUserAccount();
        usernameView.setText(account.personaname);
        // The credit line uses a fixed prefix; signIn later rewrites this same text with the new
        // total.
        creditView.setText("商城积分:" + account.credit);
        ImageLoader2.loadImage(context, account.avatarfull, avatarView);
    }

    private void loadBalance() {
        UserAccount account = A91Application.getUserAccount();
        if (balancePresenter == null) {
            balancePresenter = new BalancePresenterImpl(context, this);
        }
        // The result arrives in showBalance, which may run before lazyLoad has found balanceView.
        balancePresenter.accept(account.api_token);
    }

    private void loadTradeNotices() {
        if (noticePresenter == null) {
            noticePresenter = new TradeOfferPresenter(this);
        }
        UserAccount account = A91Application.getUserAccount();
        // Requires a stored account. Notices arrive in showTradeNotices, which checks for a
        // missing badge view.
        noticePresenter.loadNotice(account.api_token);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in lazyLoad when the view is destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_setting, R.id.tv_qiandao, R.id.v_orderlist, R.id.v_tradelist,
            R.id.tv_hint, R.id.v_accountsetting, R.id.v_wallet, R.id.tv_qqhome,
            R.id.v_seller, R.id.v_share,R.id.v_wbuy,
            R.id.v_help,R.id.v_feedback})
    public void onViewClicked(View view) {
        // Every item except the settings icon, copy, share, help and feedback goes through
        // checkLogin first; if that fails, login opens and the item's action does not run.
        switch (view.getId()) {
            case R.id.v_orderlist:
                if (checkLogin()) {
                    openActivity(OrderListActivity.class);
                }
                break;
            case R.id.v_tradelist:
                if (checkLogin()) {
                    openActivity(TradeOutActivity.class);
                }
                break;
            case R.id.v_wallet:
                if (checkLogin()) {
                    openActivity(WalletActivity.class);
                }
                break;
            case R.id.v_seller:
                if (checkLogin()) {
                    openActivity(SellerActivity.class);
                }
                break;
            case R.id.v_accountsetting:
            // The account-settings row and the trade-status hint lead to the same screen, so
            // tapping the hint leads to fixing what it reports.
            case R.id.tv_hint:
                if (checkLogin()) {
                    openActivity(AccountSettingActivity.class);
                }
                break;
            case R.id.iv_setting:
                openActivity(SystemSettingActivity.class);
                break;
            case R.id.tv_qiandao:
                if (checkLogin()) {
                    signIn();
                }
                break;
            case R.id.tv_qqhome:
                // Copies a fixed text to the clipboard and confirms with a long toast.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText("123456789");
                Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.v_share:
                shareApp();
                break;
            case R.id.v_wbuy:
                if (checkLogin()) {
                    openActivity(MyWantBuyActivity.class);
                }
                break;
            case R.id.v_help:
                // Opens the help page in the shared web activity, with the title shown in its
                // header.
                CommonWebActivity.start(context, "帮助中心","http://www.market.example/help");
                break;
            case R.id.v_feedback:
                FeedbackAPI.openFeedbackActivity();
                break;

        }
    }

    private void shareApp() {

    }



    /**
     * On success the button is marked as done and made unclickable, and the credit shows the
     * stored value plus 10 without changing the stored account. For example, a stored 120 displays
     * 130. On failure only the message is shown as a toast.
     */
    private void signIn() {
        SignInPresenter signInPresenter = new SignInPresenter();
        signInPresenter.signIn(A91Application.getUserAccount().api_token, new SignInPresenter.SignInCallback() {
            @Override
            public void onSuccess() {
                signInView.setText("已签到");
                signInView.setClickable(false);
                showToast("签到成功");
                UserAccount userAccount = A91Application.getUserAccount();
                creditView.setText("商城积分:" + (userAccount.credit + 10));
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void showBalance(Balance balance) {
        // The balance can arrive from onResume before lazyLoad has found the view.
        if (balanceView != null) {
            balanceView.setText("¥" + balance.getBalance());
        }
    }

    /**
     * Returns true when logged in. Otherwise it opens login and returns false, so callers need
     * only the boolean.
     */
    public boolean checkLogin() {
        if (!A91Application.isLoggedIn()) {
            openActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Can run before lazyLoad, so the methods it calls must handle views that are still
        // null.
        if (A91Application.isLoggedIn()) {
            updateTradeStatus();
            loadTradeNotices();
            loadBalance();
        }
    }

    private void updateTradeStatus() {
        UserAccount userAccount = A91Application.getUserAccount();
        // Only the first missing item is reported: the account id, then the trade link, then the
        // trade password. For example, an account id with an empty trade link shows the trade-link
        // message, and when all three are set the hint is hidden.
        if (userAccount != null && hintView != null) {
            hintView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(userAccount.steam_id)) {
                hintView.setText("steam未绑定");
            } else if (TextUtils.isEmpty(userAccount.trade_off_url)) {
                hintView.setText("交易报价链接未设置");
            } else if (!userAccount.transPwd) {
                hintView.setText("交易密码未设置");
            } else {
                hintView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showTradeNotices(List<TradeNotice> notices) {
        // This is null until lazyLoad runs, because notices can arrive from onResume first.
        if (noticeCountView != null) {
            // An empty list hides the badge but keeps its layout space; a later non-empty one shows it again.
            if (notices.size() == 0) {
                noticeCountView.setVisibility(View.INVISIBLE);
            } else {
                noticeCountView.setText("" + notices.size());
                noticeCountView.setVisibility(View.VISIBLE);
            }
        }

    }

}
