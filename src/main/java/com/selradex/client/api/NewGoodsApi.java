/*
 * Declares a single asynchronous fetch of new goods, delivered as a NewGoods bean.
 */
package com.selradex.client.api;

import com.selradex.client.bean.NewGoods;
import com.selradex.client.callback.ResultCallback;

public interface NewGoodsApi {

    void getNewGoods(String apiToken, ResultCallback<NewGoods> callback);
}
