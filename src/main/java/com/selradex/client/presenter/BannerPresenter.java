/*
 * Fetches banner entries with a GET request queued on the shared VolleyHelper, sending only the
 * common parameters from RequestParams.create. view.showBanners is called on every listener path.
 * It gets the parsed banners when the response reports success. Otherwise, and on a network error,
 * it gets a fallback list of three copies of one default banner.
 */
package com.selradex.client.presenter;

import com.selradex.client.bean.Banner;
import com.selradex.client.bean.HttpResult;
import com.selradex.client.util.RequestParams;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.view.BannerView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BannerPresenter {

    BannerView view;

    public BannerPresenter(BannerView view) {
        super();
        this.view = view;
    }

    public void loadBanners() {
        Map<String, String> params = RequestParams.create();

        StringRequest req = new StringRequest(Request.Method.GET, "http://api.marketplace.example/app/banner", params,
                new BaseRequest.StringListener() {

                    @Override
                    public void onResponse(String response) {
                        HttpResult result = HttpResult.parse(response);
                        // The success check uses the HttpResult wrapper, but Banner.parse reads
                        // the banners from the raw response string again.
                        if (result.isSuccIgnoreBody()) {
                            view.showBanners(Banner.parse(response));
                        } else {
                            view.showBanners(defaultBanners());
                        }
                    }
                }, new BaseRequest.ErrorListener() {

                    @Override
                    public void onError(VolleyError error) {
                        view.showBanners(defaultBanners());
                    }

                });
        VolleyHelper.getInstance().addRequest(req);
    }

    /**
     * The fallback list holds the same Banner object three times, so a change to one entry shows
     * in all three. The ad image is the only field set.
     */
    List<Banner> defaultBanners() {
        List<Banner> banners = new ArrayList<>();
        Banner banner = new Banner();
        banner.setAd_img("http://www.marketplace.example/static/img/register.jpg");

        banners.add(banner);
        banners.add(banner);
        banners.add(banner);

        return banners;
    }
}
