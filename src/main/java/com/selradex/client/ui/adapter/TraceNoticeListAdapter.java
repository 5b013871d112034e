/*
 * Lists trade notices, one row each, with the message, a status text, and a seconds countdown.
 * Rows are reused through a ViewHolder stored in the view tag. A notice whose status equals
 * TradeNotice.STATUS_SUCC shows its status in the app's blue and hides the countdown. Any other
 * status shows dark gray text and keeps the countdown visible.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.bean.TradeNotice;

public class TraceNoticeListAdapter extends BaseListAdapter<TradeNotice> {

    public TraceNoticeListAdapter(Context context) {
        super(context);
    }

    class ViewHolder {

        @Bind(R.id.des)
        TextView des;

        @Bind(R.id.tv_limit)
        TextView tvLimit;

        @Bind(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listitem_tradenotice, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TradeNotice item = getItem(position);
        viewHolder.des.setText(item.getMessage());
        // The time left is shown as a raw number with an "s" suffix; for example, 30 shows as
        // "30s".
        viewHolder.tvLimit.setText(item.getLeftTime() + "s");
        // The color is fetched from resources on every bind and compared against the success
        // status on the next two lines.
        int normalColor =  context.getResources().getColor(R.color.bt_color_blue);
        viewHolder.tvStatus.setTextColor(item.getStatus() == TradeNotice.STATUS_SUCC ? normalColor : Color.DKGRAY);
        // The countdown is hidden only for successful notices; every other status shows it, which
        // resets what a recycled row had.
        viewHolder.tvLimit.setVisibility(item.getStatus() == TradeNotice.STATUS_SUCC ? View.GONE : View.VISIBLE);
        viewHolder.tvStatus.setText(item.getStatusString());

        return convertView;
    }
}
