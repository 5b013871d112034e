/*
 * Shows the recharge amounts as a list with one selectable entry. The highlighted row is the one
 * whose position equals selectedPosition. setSelectedPosition changes the selection and redraws,
 * so only one row is marked at a time.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.bean.RechargeRuleInfo;

public class RechagreMoneyAdapter extends BaseListAdapter<RechargeRuleInfo.InitMoneyBean> {


    /**
     * No position equals -1, so no row starts selected.
     */
    private int selectedPosition = -1;

    public RechagreMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_recharge_money,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RechargeRuleInfo.InitMoneyBean info = items.get(position);
        // Each value gets a "元" suffix, so 50 shows as "50元".
        holder.tvTitle.setText(info.getValue() + "元");
        // The selected flag is reset on every bind. A recycled view must not keep the highlight of
        // the row it showed before.
        if (selectedPosition == position) {
            holder.tvTitle.setSelected(true);
        } else {
            holder.tvTitle.setSelected(false);
        }
        return convertView;
    }

    /**
     * notifyDataSetChanged rebinds all visible rows, which clears the old highlight and sets the
     * new one. Passing -1 clears the selection.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @Bind(R.id.tv_money)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
