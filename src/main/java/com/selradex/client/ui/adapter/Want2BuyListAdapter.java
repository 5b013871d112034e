/*
 * Shows a list of Want2BuyItem rows. Each row has the seller's avatar and name, the price, a
 * sure_quality value followed by "/", the quality count, and a sell button. A click on the button
 * passes the row's position to the SellListener given through setSellListener. The listener is
 * read at click time, so it can be set or replaced after the rows are drawn. Rows are reused
 * through a ViewHolder kept in the view's tag.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import com.selradex.client.R;
import com.selradex.client.bean.Want2BuyItem;
import com.selradex.client.util.ImageLoader2;

public class Want2BuyListAdapter extends BaseListAdapter<Want2BuyItem>{
    /**
     * This field may be null, and clicks are then ignored.
     */
    SellListener sellListener;
    public void setSellListener(SellListener sellListener){
        this.sellListener =sellListener;
    }
    public Want2BuyListAdapter(Context context){
        super(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView = View.inflate(context, R.layout.listitem_goods_want2buy, null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // getCount is zero while the list is null, so getView runs only once items exist.
        Want2BuyItem item = getItem(position);
        ImageLoader2.loadImage(context, item.getAvatar_icon(), holder.ivSeller);
        holder.tvSeller.setText(item.getPersonaname());
        holder.tvPrice.setText("¥"+item.getPrice());
        // For example, sure_quality 3 and quality 10 are shown as "3/" and "10".
        holder.tv_sure_quality.setText(item.getSure_quality()+"/");
        // Joining with "" passes a String, so setText never reads a number as a resource id.
        holder.tvCount.setText(""+item.getQuality());
        // A new listener is attached on every call, so a reused button reports the position its
        // row shows now, not the one it was first bound to.
        holder.tvSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sellListener!=null){
                    sellListener.onSellClick(position);
                }
            }
        });
        return convertView;
    }
    static class ViewHolder {
        @Bind(R.id.iv_seller)
        CircleImageView ivSeller;
        @Bind(R.id.tv_seller)
        TextView tvSeller;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.tv_sure_quality)
        TextView tv_sure_quality;
        @Bind(R.id.tv_sell)
        Button tvSell;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * The position is the adapter position, which the caller can pass to getItem to find the
     * clicked item.
     */
    public interface SellListener{
        void onSellClick(int position);
    }
}
