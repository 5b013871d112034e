/*
 * Fills each row of a trade history list from a TradeHistory item. The buyer avatar and the item
 * image are loaded through ImageLoader2, and the buyer name, time, price and type are set as text.
 * A row is inflated only when no recycled one is passed in. Its ViewHolder is stored as the view's
 * tag so later calls skip the ButterKnife lookups.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import com.selradex.client.R;
import com.selradex.client.bean.TradeHistory;
import com.selradex.client.util.ImageLoader2;

public class TradeHistoryAdapter extends BaseListAdapter<TradeHistory>{
    public TradeHistoryAdapter(Context context){
        super(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView must carry the ViewHolder tag set below, because the cast relies
        // on it.
        if(convertView==null){
            convertView = View.inflate(context, R.layout.listitem_tradehistory, null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Every view is set on each call, so a reused row shows only the current item.
        TradeHistory item = getItem(position);
        ImageLoader2.loadImage(context, item.getAvatar_icon(), holder.ivBuyer);
        ImageLoader2.loadImage(context, item.getImageUrl(), holder.img);
        holder.tvBuyer.setText(item.getPersonaname());
        holder.tvTime.setText(item.getCreated_at());
        // The price gets a ¥ prefix, so a price of 25 is shown as "¥25".
        holder.tvPrice.setText("¥"+item.getPrice());
        holder.tvType.setText(item.getType());
        return convertView;
    }
    /**
     * The fields are not private so that the ViewBinder in this package can assign them. The
     * constructor fills them from the row view.
     */
    static class ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.iv_buyer)
        CircleImageView ivBuyer;
        @Bind(R.id.tv_buyer)
        TextView tvBuyer;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_type)
        TextView tvType;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
