/*
 * Loads the new-goods listing when onComplete, the CompleteCallback method, is called. It shows
 * the view's loading message, asks NewGoodsApi for the data with an empty string argument, and on
 * success shows the result and then dismisses the dialog.
 */
package com.selradex.client.presenter;

import android.content.Context;

import com.selradex.client.api.NewGoodsApi;
import com.selradex.client.api.NewGoodsApiImpl;
import com.selradex.client.bean.NewGoods;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.callback2.CompleteCallback;
import com.selradex.client.view.NewGoodsView;

public class NewGoodsPresenter implements CompleteCallback {

    private Context context;
    private NewGoodsView view;

    private NewGoodsApi service;

    public NewGoodsPresenter(Context context, NewGoodsView view) {
        this.context = context;
        this.view = view;

        service = new NewGoodsApiImpl();
    }

    @Override
    public void onComplete() {
        // Called before the request is sent, so the loading state begins before any callback can
        // run.
        view.showMessage("");

        service.getNewGoods("", new ResultCallback<NewGoods>() {
            @Override
            public void onSuccess(NewGoods result) {
                // The data is shown before the dialog is dismissed.
                view.showNewGoods(result);
                view.dismissDialog();
            }

            @Override
            public void onFailure(String errMsg) {
                // On failure loading is not hidden; only the success path calls dismissDialog.
                view.showTip(errMsg);
            }
        });
    }

}
