/*
 * Shows one row per order, with the amount, order number, update time and price. Each row also
 * holds a horizontal strip of the order's detail items, drawn by a nested
 * OrderRecycleListListAdapter. Row views are reused through a ViewHolder kept in the view's tag. A
 * "more" marker, tvDian, appears when the strip cannot show every detail.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.bean.OrderRecyListInfo;
import com.selradex.client.widgets.HorizontalListView;

public class OrderRecycleListAdapter extends BaseListAdapter<OrderRecyListInfo.ListBean> {


    public OrderRecycleListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and tagged with its holder only when there is no view to recycle.
        // A recycled view gets its holder back from the tag, so no bind lookup is repeated.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_order_recycle_item,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderRecyListInfo.ListBean info = items.get(position);
        // The amount gets a "×" prefix, so an amount of 3 shows as "×3". The price gets a "¥"
        // prefix.
        holder.tvTitle.setText("×" + info.getAmount());
        holder.tvNo.setText(info.getOrderno());
        holder.tvTime.setText(info.getUpdated_at());
        holder.tvPrice.setText("¥" + info.getPrice());
        // The nested adapter's getCount stops at 6, so tvDian flags the hidden rest. With 8
        // details, 6 are drawn and tvDian is visible. With exactly 6, it is gone.
        if (info.getDetails().size() > 6) {
            holder.tvDian.setVisibility(View.VISIBLE);
        } else {
            holder.tvDian.setVisibility(View.GONE);
        }

        // A fresh detail adapter is built on every bind. A recycled row therefore never keeps the
        // previous order's details.
        OrderRecycleListListAdapter detailAdapter = new OrderRecycleListListAdapter(context);
        detailAdapter.setItems(info.getDetails());
        holder.hListView.setAdapter(detailAdapter);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_num)
        TextView tvTitle;
        @Bind(R.id.tv_no)
        TextView tvNo;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.list_item)
        HorizontalListView hListView;
        @Bind(R.id.tv_dian)
        TextView tvDian;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
