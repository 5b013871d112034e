/*
 * Lists sale orders, one reusable row per order. Each row shows the market name, order number,
 * update time, item name, price, an item image and a small logo chosen by the order's app id. Rows
 * are recycled through a ViewHolder kept in the view's tag. The constructor sizes its layout
 * values from the screen width.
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
import com.selradex.client.bean.OrderSalesListInfo;
import com.selradex.client.util.DensityUtils;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.util.GameConfig;
import com.selradex.client.util.ImageLoader2;

public class OrderSalesListAdapter extends BaseListAdapter<OrderSalesListInfo.ListBean> {

    private int itemWidth;
    private int itemHeight;
    RelativeLayout.LayoutParams layoutParams;


    public OrderSalesListAdapter(Context context) {
        super(context);

        int screenWidth = DeviceInfo.getScreenWidth(context);
        int width = (int) (screenWidth * 0.4506);
        int height = (int) (width * 0.8888);
        layoutParams = new RelativeLayout.LayoutParams(width, height);
        itemWidth = (int) (width * 0.9);
        itemHeight = (int) (height * 0.9);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and tags a holder only for a new row. A recycled row reuses its tagged holder.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_order_buy_item,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderSalesListInfo.ListBean info = items.get(position);
        holder.tvTitle.setText(info.getMarket_name());
        holder.tvNo.setText(info.getOrder_no());
        holder.tvTime.setText(info.getUpdated_at());
        // Every row shows this same fixed status text, whatever the order's data holds.
        holder.tvStatus.setText("交易成功");
        holder.tvName.setText(info.getName_type());
        // The price gets a "¥" prefix, so 12.5 shows as "¥12.5".
        holder.tvPrice.setText("¥" + info.getPrice());
        // The item image is requested at 50 by 32 dp, converted to pixels for this device.
        ImageLoader2.loadImage(context, info.getImageUrl(DensityUtils.dipToPx(context, 50), DensityUtils.dipToPx(context, 32)), holder.ivIcon);
        // The small logo is a drawable resource id taken from GameConfig.gameLogos, keyed by the
        // order's app id.
        holder.ivSmallIcon.setImageResource(GameConfig.gameLogos.get(info.getApp_id()));

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_no)
        TextView tvNo;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.iv_small_icon)
        ImageView ivSmallIcon;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
