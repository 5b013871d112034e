/*
 * Lists the user's completed purchases; each row shows a market name, an order number, an update
 * time, a fixed status text, an item type, a price, an item icon and a game logo. getView reads
 * each ListBean from items and reuses row views through ViewHolder tags.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.bean.OrderBuyListInfo;
import com.selradex.client.util.DensityUtils;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.util.GameConfig;
import com.selradex.client.util.ImageLoader2;

/**
 * Describe:我的购买listview的适配器
 */
public class OrderBuyListAdapter extends BaseListAdapter<OrderBuyListInfo.ListBean> {
    RelativeLayout.LayoutParams imageParams;
    private int imageWidth;
    private int imageHeight;

    public OrderBuyListAdapter(Context context) {
        super(context);

        int screenWidth = DeviceInfo.getScreenWidth(context);
        int width = (int) (screenWidth * 0.4506);
        int height = (int) (width * 0.8888);
        this.imageParams = new RelativeLayout.LayoutParams(width, height);
        imageWidth   = (int) (width * 0.9);
        imageHeight =  (int) (height * 0.9);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Inflated only when there is no view to recycle; later calls reuse the holder stored
            // as the tag.
            convertView = View.inflate(context, R.layout.list_order_buy_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // position indexes items directly.
        OrderBuyListInfo.ListBean bean = items.get(position);

        vh.tvTitle.setText(bean.getMarket_name());
        vh.tvNo.setText(bean.getOrder_no());
        vh.tvTime.setText(bean.getUpdated_at());
        // The status text is the same for every row and is not read from the bean.
        vh.tvStatus.setText("交易成功");
        vh.tvName.setText(bean.getName_type());
        vh.tvPrice.setText("¥" + bean.getPrice());
        // The icon image is requested at 50 dp by 32 dp, converted to pixels on each bind.
        ImageLoader2.loadImage(context, bean.getImageUrl(DensityUtils.dipToPx(context, 50), DensityUtils.dipToPx(context, 32)), vh.ivIcon);
        // The logo resource is looked up in GameConfig.gameLogos by the bean's app id.
        vh.ivSmallIcon.setImageResource(GameConfig.gameLogos.get(bean.getApp_id()));

        return convertView;
    }

    /**
     * Holds the eight row views, filled through OrderBuyListAdapter$ViewHolder$$ViewBinder when
     * constructed.
     */
    class ViewHolder {
        @Bind(R.id.iv_small_icon)
        ImageView ivSmallIcon;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_no)
        TextView tvNo;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
