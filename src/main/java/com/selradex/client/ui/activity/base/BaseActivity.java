/*
 * Sets up every screen in a fixed order and keeps it in the ActivityStack and on the connectivity
 * broadcast from onCreate until onDestroy. Subclasses fill in the hooks and reach the shared
 * helpers for toasts, starting screens, placeholders and the progress dialog. The placeholder is
 * built on first use over whatever getContentView() returns, so a subclass that moves contentView,
 * as ToolbarActivity does, changes what the placeholders cover.
 */
package com.selradex.client.ui.activity.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.base.ActivityStack;
import com.selradex.client.placeholder.StatusPlaceholder;
import com.selradex.client.view.common.LoadingDialogView;
import com.selradex.library.utils.ToastUtil;
import com.selradex.netstatus.NetUtils;

/**
 * Base of every screen: reads the extras, sets the layout, binds the views, then calls
 * initViews, initListener and loadData in that order. Placeholders (loading, empty, network
 * error) replace getContentView(); the progress dialog serves the LoadingDialogView methods.
 */
public abstract class BaseActivity extends AppCompatActivity implements LoadingDialogView {
    /**
     * getClass() is resolved at run time, so this holds the subclass's simple name, not
     * BaseActivity.
     */
    protected String tag = getClass().getSimpleName();
    protected Context context;
    /** The view inflated from getLayoutId(). */
    protected View rootView;
    protected View contentView;

    /**
     * Built lazily by getPlaceholder and left null while getContentView() returns null.
     */
    private StatusPlaceholder placeholder;
    /**
     * Created by the first showProgress and then reused; each later call resets its message,
     * cancelability and cancel listener.
     */
    private ProgressDialog progressDialog;

    /**
     * Registered at the end of onCreate and unregistered at the start of onDestroy; each broadcast
     * goes to exactly one of the two network hooks.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (NetUtils.isNetworkAvailable(c)) {
                onNetworkConnected(NetUtils.getNetType(c));
            } else {
                onNetworkDisconnected();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Removed again in onDestroy, so the stack holds only screens that have not yet been
        // destroyed.
        ActivityStack.getInstance().addActivity(this);
        Bundle extras = getIntent().getExtras();
        // An intent without extras gets an empty Bundle, so readExtras overrides can read keys
        // without a null check.
        readExtras(extras != null ? extras : new Bundle());
        // Virtual call, so a subclass override such as ToolbarActivity's runs here; it must come
        // before ButterKnife.bind, which looks up the views of the layout set here.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // initViews runs before initListener and loadData, so views and presenters exist when
        // listeners attach and data is requested.
        initViews();
        initListener();
        loadData();
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The first child of android.R.id.content is the root of the inflated layout, so by
        // default the placeholders cover the whole layout.
        rootView = contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        // Dismisses a dialog that is still showing before the window goes away.
        hideProgress();
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /** The intent's extras, never null. */
    protected void readExtras(Bundle extras) {
    }

    protected abstract void initViews();

    protected void initListener() {
    }

    protected void loadData() {
    }

    /** The view that the placeholders replace; null means no placeholders. */
    protected View getContentView() {
        return contentView;
    }

    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    protected void onNetworkDisconnected() {
    }

    /** Retry action of the network-error placeholder when no listener is given. */
    protected void onRetry() {
    }

    public void showToast(String msg) {
        ToastUtil.showToast(context, msg);
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startForResult(Class<?> cls, int requestCode) {
        startForResult(cls, requestCode, null);
    }

    protected void startForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    private StatusPlaceholder getPlaceholder() {
        // Returns null when there is no content view, which is why every caller checks the result
        // first.
        if (placeholder == null && getContentView() != null) {
            placeholder = new StatusPlaceholder(getContentView());
        }
        return placeholder;
    }

    protected void showLoading() {
        showLoading(null);
    }

    protected void showLoading(String msg) {
        if (getPlaceholder() != null) {
            placeholder.showLoading(msg);
        }
    }

    protected void hideLoading() {
        if (getPlaceholder() != null) {
            // restore() also takes down the empty and error placeholders, which is why those
            // methods call hideLoading when show is false.
            placeholder.restore();
        }
    }

    protected void showEmptyView(boolean show, String msg, View.OnClickListener listener) {
        // With show false, the content comes back whichever placeholder is up.
        if (!show) {
            hideLoading();
        } else if (getPlaceholder() != null) {
            placeholder.showEmpty(msg, listener);
        }
    }

    protected void toggleNetworkError(boolean show, String msg, View.OnClickListener listener) {
        if (!show) {
            hideLoading();
        } else if (getPlaceholder() != null) {
            // When no listener is given, retry goes to onRetry, so a subclass can override the
            // hook instead of passing a listener.
            placeholder.showError(msg, listener != null ? listener : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
    }

    protected void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    protected void finishDelayed(long delayMillis) {
        // A Handler built with no argument binds to the calling thread's Looper, so this must be
        // called from a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, delayMillis);
    }

    public void onError(String msg) {
        // Hides the progress dialog first, so the error toast is not left under a loading dialog.
        hideProgress();
        ToastUtil.showToast(context, msg);
    }

    /** Blank text shows the progress dialog (loading); other text is shown as a toast. */
    @Override
    public void showMessage(String msg) {
        if (StatusPlaceholder.isBlank(msg)) {
            // The loading dialog opened this way can be cancelled and has no cancel listener.
            showProgress(null, true, null);
        } else {
            ToastUtil.showToast(context, msg);
        }
    }

    @Override
    public void showTip(String msg) {
        // Goes through onError, so any progress dialog is closed before the text is shown as a
        // toast.
        onError(msg);
    }

    @Override
    public void showConfirm(String msg, View.OnClickListener confirmListener) {
        // Shown in the same way as showTip: the progress dialog is hidden and msg appears as a
        // toast.
        onError(msg);
    }

    @Override
    public void dismissDialog() {
        hideProgress();
    }

    @Override
    public void showProgress(String tip, boolean cancelable, DialogInterface.OnCancelListener listener) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // A null or empty tip falls back to R.string.loading_msg.
        progressDialog.setMessage(TextUtils.isEmpty(tip) ? getString(R.string.loading_msg) : tip);
        progressDialog.setCancelable(cancelable);
        progressDialog.setOnCancelListener(listener);
        // Settings change even while the dialog is showing; show() is skipped when it is already
        // up or the activity is finishing, so no dialog opens over a closing window.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // progressDialog is null until the first showProgress.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
