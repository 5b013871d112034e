/*
 * Requests the categories for one app id with a GET through the shared Volley queue, then passes
 * the parsed result to the CategoryView. When the response is not a success, the view receives
 * null instead, so showCategory has to accept null.
 */
package com.selradex.client.presenter;

import com.selradex.client.bean.Category;
import com.selradex.client.bean.HttpResult;
import com.selradex.client.util.RequestParams;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.view.CategoryView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public class CategoryPresenter {

    CategoryView view;

    public CategoryPresenter(CategoryView view) {
        super();
        this.view = view;
    }

    public void loadCategories(int id) {
        Map<String, String> params = RequestParams.create();
        // The map holds only strings, so the id is turned into text by joining it to an empty
        // string; for example, 7 becomes "7".
        params.put("app_id", "" + id);

        StringRequest req = new StringRequest(Request.Method.GET, "http://api.marketplace.example/game/category", params,
                new BaseRequest.StringListener() {

                    @Override
                    public void onResponse(String response) {
                        HttpResult result = HttpResult.parse(response);
                        if (result.isSuccIgnoreBody()) {
                            view.showCategory(Category.parse(response));
                        } else {
                            // null tells the view that the server answered without success.
                            view.showCategory(null);
                        }
                    }
                }, new BaseRequest.ErrorListener() {

                    @Override
                    public void onError(VolleyError error) {

                    }
                });
        VolleyHelper.getInstance().addRequest(req);
    }
}
