/*
 * Fills a grid of market goods; each row shows an exterior tag, a name, a price, a flag label and
 * an image. Tapping the image opens GoodsItemActivity for that row's goods. Image sizes come from
 * the screen width once, in the constructor.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.bean.Goods;
import com.selradex.client.ui.activity.goods.GoodsItemActivity;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.util.ImageLoader2;
import com.selradex.client.widgets.ClickImageView;

/**
 * 市场
 */
public class MarketGridAdapter extends BaseListAdapter<Goods> {
    RelativeLayout.LayoutParams imageParams;
    private int imageWidth;
    private int imageHeight;

    public MarketGridAdapter(Context context) {
        super(context);

        // Example with a 1080 px screen: the image box is MATCH_PARENT wide and (int)(1080*0.256)
        // = 276 high. The image is requested at (int)(1080*0.24*0.9) = 233 by (int)(1080*0.2133) =
        // 230.
        int screenWidth = DeviceInfo.getScreenWidth(context);
        int height = (int) (screenWidth * 0.256);
        //图片的宽高
        this.imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        imageWidth = (int) (screenWidth * 0.24 * 0.9);
        imageHeight = (int) (screenWidth * 0.2133);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.griditem_market, null);
            vh = new ViewHolder(convertView);
            // Applied only when a row is inflated; recycled rows keep it.
            vh.v_img.setLayoutParams(imageParams);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final Goods goods = getItem(position);
        // Text and color are always set, but the tag shows only when the app id is 730; otherwise
        // it is GONE.
        vh.ms.setText(goods.getCategory_exterior());
        vh.ms.setBackgroundColor(goods.getCategory_exteriorBg());
        vh.ms.setVisibility(goods.getApp_id() == 730 ? View.VISIBLE : View.GONE);
        vh.name.setText(goods.getNameWithoutExterior());
        vh.tvPrice.setText("¥" + goods.getPrice());

        ImageLoader2.loadImage(context, goods.getImageUrl(imageWidth, imageHeight), vh.img);

        // A new callback on each bind captures this row's final goods, so a recycled image opens
        // the item it now shows. goods_item_id is passed as a String.
        vh.img.setClickListener(new ClickImageView.ClickCallback() {
            @Override
            public void onClick() {
                GoodsItemActivity.start(context, goods.getGoods_item_id() + "", goods.getNameWithoutExterior());
            }
        });
        // Shown only when the purchase flag is true, hidden with GONE otherwise.
        vh.qiugou.setVisibility(goods.purchase ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.img)
        ClickImageView img;
        @Bind(R.id.ms)
        TextView ms;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.qiugou)
        TextView qiugou;
        @Bind(R.id.v_img)
        View v_img;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
