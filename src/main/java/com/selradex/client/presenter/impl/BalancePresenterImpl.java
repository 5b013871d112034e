package com.selradex.client.presenter.impl;

import android.content.Context;

import com.selradex.client.presenter.BalancePresenter;
import com.selradex.client.view.BalanceView;

/**
 * The name under which the Me page creates the balance presenter; the work is BalancePresenter's.
 */
public class BalancePresenterImpl extends BalancePresenter {

    /**
     * Adds nothing to BalancePresenter; the context and view pass straight through.
     */
    public BalancePresenterImpl(Context context, BalanceView view) {
        super(context, view);
    }
}
