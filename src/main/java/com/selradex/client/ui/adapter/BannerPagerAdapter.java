/*
 * Supplies the pages of an endlessly looping banner carousel: a huge virtual page count is mapped
 * back onto the banner list by position modulo its size, and each page shows that banner's image.
 * A tap routes by the banner's type string to a web page, a goods item or the recovery screen. The
 * recovery route checks login, trade link and transaction password in that order, and sends the
 * user to set up the first one missing. getRealCount tells callers how many distinct banners
 * exist.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.Banner;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.util.ImageLoader2;
import com.selradex.client.ui.activity.CommonWebActivity;
import com.selradex.client.ui.activity.account.LoginActivity;
import com.selradex.client.ui.activity.goods.GoodsItemActivity;
import com.selradex.client.ui.activity.recovery.RecoveryActivity;
import com.selradex.client.ui.activity.setting.AccountSettingActivity;
import com.selradex.client.ui.activity.setting.ChangePwdActivity;
import com.selradex.library.utils.ToastUtil;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter{
    private Context context;
    List<Banner> banners;
    RelativeLayout.LayoutParams layoutParams;

    public BannerPagerAdapter(Context c, List<Banner> banners) {
        this.banners = banners;
        this.context = c;
        // Height follows the screen width by a fixed ratio, e.g. a 1080 px wide screen gives
        // (int)(1080 × 0.37433…) = 404 px; this one LayoutParams instance is shared by every
        // page's image.
        int imageHeight = (int)(DeviceInfo.getScreenWidth(context)*0.37433155080213903);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,imageHeight);
    }

    @Override
    public int getCount() {
        // 无限循环：有数据时返回极大值
        return banners == null || banners.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Number of distinct banners, as opposed to getCount, which reports Integer.MAX_VALUE for
     * looping; a null list gives zero.
     */
    public int getRealCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object objects) {
        if (container != null) {
            container.removeView((View) objects);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.home_header_slide_item, null);
        // Maps the virtual position onto the list, e.g. with 4 banners position 1073741821 gives
        // index 1; an empty list never gets here because getCount is then 0.
        final Banner banner = banners.get(position % banners.size());
        ImageView imageView = (ImageView) view.findViewById(R.id.topicSlide_iv_content);
        imageView.setLayoutParams(layoutParams);
        ImageLoader2.loadImage(context,banner.getAd_img(),imageView,R.drawable.shape_bg_image);
        container.addView(view);
        final String type = banner.getType();
        final String value = banner.getValue();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types compare case-insensitively, and a type that matches none of the branches
                // makes the tap do nothing.
                if("web".equalsIgnoreCase(type)){
                    if(!TextUtils.isEmpty(value)){
                        CommonWebActivity.start(context,banner.getAd_title(),banner.getValue());
                    }
                }else if("goods_item".equalsIgnoreCase(type)){
                    GoodsItemActivity.start(context,banner.getValue(),banner.getAd_title());
                }else if("recovery".equalsIgnoreCase(type)){
                    if(!A91Application.isLoggedIn()){
                        context.startActivity(new Intent(context,LoginActivity.class));
                    }else if(!A91Application.hasTradeOffUrl()){
                        ToastUtil.showToast(context,"请先设置交易交易链接");
                        context.startActivity(new Intent(context,AccountSettingActivity.class));
                    }else if(!A91Application.isTransPwd()){
                        ToastUtil.showToast(context,"请先设置交易密码");
                        Intent intent = new Intent(context,ChangePwdActivity.class);
                        intent.putExtra("pwdtype",0);
                        context.startActivity(intent);
                    }else{
                        context.startActivity(new Intent(context,RecoveryActivity.class));
                    }
                }
            }
        });
        return view;
    }
}
