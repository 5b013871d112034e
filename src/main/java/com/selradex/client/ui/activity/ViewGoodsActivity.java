/*
 * Full-screen viewer for one Goods item. start packs the item into the intent, readExtras unpacks
 * it, and initViews shows its market name and loads its image into a PinchImageView. The image is
 * requested at a square size equal to the screen width, and the back button closes the screen.
 */
package com.selradex.client.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selradex.client.R;
import com.selradex.client.bean.Goods;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.util.ImageLoader2;
import com.selradex.client.ui.activity.base.BaseActivity;
import com.selradex.client.widgets.PinchImageView;
import com.selradex.netstatus.NetUtils;

public class ViewGoodsActivity extends BaseActivity {

    PinchImageView imageView;
    Goods goods;

    /**
     * Launching through here guarantees the "goods" extra that readExtras reads; initViews
     * dereferences goods, so it must be present.
     */
    public static void start(Context context, Goods goods) {
        Intent intent = new Intent(context, ViewGoodsActivity.class);
        intent.putExtra("goods", goods);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_viewgoods;
    }

    @Override
    protected void readExtras(Bundle extras) {
        goods = (Goods) extras.getSerializable("goods");
    }

    @Override
    protected void initViews() {

        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageView = (PinchImageView) findViewById(R.id.imageView);
        int app_id = goods.getApp_id();
        String class_id = goods.getClass_id();

        String goods_name = goods.getMarket_name();
        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText(goods_name);



        // Example: a screen 1080 pixels wide gives wh = 1080, so the URL asks for a 1080 by 1080
        // image.
        int wh = DeviceInfo.getScreenWidth(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wh, wh);

        ImageLoader2.loadImage(context, Goods.getImageUrl(app_id, class_id, wh, wh), imageView);

    }


    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected void onDestroy() {
        // Releases the image view's drawing cache before the base class teardown runs.
        imageView.destroyDrawingCache();
        super.onDestroy();
    }
}
