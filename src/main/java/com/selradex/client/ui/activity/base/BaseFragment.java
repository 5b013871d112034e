/*
 * Gives each page a single root view and a loadable page lifecycle. onCreateView inflates once and
 * reuses the view later, onViewCreated and setUserVisibleHint together decide when lazyLoad runs,
 * and findView looks up views inside the cached root. One loading dialog, built on demand, serves
 * showMessage, and dismissDialog and onDestroy close it.
 */
package com.selradex.client.ui.activity.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selradex.client.R;
import com.selradex.client.view.common.DialogView;
import com.selradex.library.utils.ToastUtil;

/**
 * Base of the pages: one root view, inflated once and kept across view re-creation, and a lazy
 * load that runs when the page's visibility changes once its view exists, and when the view is
 * created while the page is visible. The DialogView defaults use the loading dialog.
 */
public abstract class BaseFragment extends Fragment implements DialogView {
    protected Context context;
    protected View rootView;
    /**
     * Set in onViewCreated and not reset by this class, so once it is true every later change of
     * visibility calls lazyLoad.
     */
    protected boolean isViewCreated;
    protected boolean isVisibleToUser;
    protected boolean isDataLoaded;

    /**
     * Built by getLoadingDialog on first use; null until then.
     */
    private Dialog loadingDialog;

    public abstract int getLayoutId();

    protected abstract void lazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept rootView may still be attached to its old parent; a View can have only one
        // parent, so it is detached first, or returning it would fail when it is added again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // The hint may have been set before the view existed, when setUserVisibleHint only stored
        // it, so it is read again here.
        isVisibleToUser = getUserVisibleHint();
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before the view exists the hint is only stored; onViewCreated does the load instead.
        if (isViewCreated) {
            // Runs on both true and false hints, so lazyLoad has to check isVisibleToUser itself.
            lazyLoad();
        }
    }

    protected View findView(int id) {
        // Only valid after onCreateView has set rootView.
        return rootView.findViewById(id);
    }

    protected Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            // Uses getActivity(), so the page must be attached when this is first called.
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage(getString(R.string.loading_msg));
            loadingDialog = dialog;
        }
        return loadingDialog;
    }

    protected void showToast(String msg) {
        ToastUtil.showToast(context, msg);
    }

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /** Whether the page handled the back key itself. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showMessage(String msg) {
        // Shows the loading dialog whatever msg holds, including null or empty text.
        getLoadingDialog().show();
    }

    @Override
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showTip(String msg) {
        // Closes the loading dialog before showing the toast.
        dismissDialog();
        showToast(msg);
    }

    @Override
    public void showConfirm(String msg, View.OnClickListener confirmListener) {
        showTip(msg);
    }

    @Override
    public void onDestroy() {
        // Closes a dialog that is still showing before the page is torn down.
        dismissDialog();
        super.onDestroy();
    }
}
