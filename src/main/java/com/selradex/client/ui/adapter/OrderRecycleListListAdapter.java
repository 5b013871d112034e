/*
 * Draws the detail items of one order as small image cells, each with an amount label.
 * OrderRecycleListAdapter creates one of these per order row and feeds it that order's details.
 * getCount shows at most six cells, and the parent's tvDian marker relies on that same limit.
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
import com.selradex.client.bean.OrderRecyListInfo;
import com.selradex.client.util.DensityUtils;
import com.selradex.client.util.ImageLoader2;

public class OrderRecycleListListAdapter extends BaseListAdapter<OrderRecyListInfo.ListBean.DetailsBean> {


    public OrderRecycleListListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled through the tagged holder, the same pattern the parent row adapter
        // uses.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_list_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderRecyListInfo.ListBean.DetailsBean info = items.get(position);
        // The amount gets a "×" prefix, so 2 shows as "×2".
        holder.tvTitle.setText("×"+info.getAmount());
        // The image URL is requested at 50 by 38 dp, converted to pixels for this device.
        // Higher-density screens therefore ask for larger images.
        ImageLoader2.loadImage(context, info.getImageUrl(DensityUtils.dipToPx(context, 50), DensityUtils.dipToPx(context, 38)),
                holder.ivIcon
        );
        return convertView;
    }

    /**
     * Caps the visible cells at six, so positions passed to getView stay below 6. A null list
     * gives 0 and an empty list gives 0. For example, 9 items gives 6 and 4 items gives 4.
     */
    @Override
    public int getCount() {
        if (items!=null) {
            if (items.size()>6){
                return 6;
            }else{
                return items.size();
            }
        }
        return 0;
    }

    class ViewHolder {
        @Bind(R.id.tv_num)
        TextView tvTitle;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
