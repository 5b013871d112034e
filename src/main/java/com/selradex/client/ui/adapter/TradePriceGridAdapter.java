/*
 * Supplies rows for a list of Goods. Each row is inflated from list_trade_price_item and holds an
 * icon, title, count, time, status and a HorizontalListView. getView either reuses a recycled row
 * together with the ViewHolder stored in its tag, or inflates a new row and tags it.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.bean.Goods;
import com.selradex.client.widgets.HorizontalListView;

public class TradePriceGridAdapter extends BaseListAdapter<Goods> {
    public TradePriceGridAdapter(Context context) {
        super(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row must carry the ViewHolder tag set here, because the cast relies on it.
        if (convertView==null) {
            convertView = View.inflate(context, R.layout.list_trade_price_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        return convertView;
    }
    /**
     * ButterKnife.bind fills these fields by id, so each id must exist in the row layout.
     */
    class ViewHolder{
        @Bind(R.id.iv_small_icom)
        ImageView ivIcon;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.listview)
        HorizontalListView listView;
        ViewHolder(View convertView){
            ButterKnife.bind(this, convertView);
        }
    }
}
