/*
 * Callback that hands a screen the list of banners to display.
 */
package com.selradex.client.view;

import com.selradex.client.bean.Banner;

import java.util.List;

public interface BannerView {
    void showBanners(List<Banner> banners);
}
