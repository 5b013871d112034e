/*
 * Shows goods in a grid, each cell with an image, name, exterior tag, price and selection
 * checkbox. Cells are sized from the screen width once in the constructor. Selection is stored on
 * each RecoveryGoods item, not in the views. selectGoods changes those flags and redraws, and
 * getView mirrors them into the checkbox. Image taps are passed to a listener set by
 * setOnItemClickListener.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.bean.RecoveryGoods;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.util.ImageLoader2;
import com.selradex.client.widgets.ClickImageView;

public class RecoveryAdapter extends BaseListAdapter<RecoveryGoods> {

    private int imageWidth;
    private int imageHeight;

    AdapterView.OnItemClickListener itemClickListener;

    RelativeLayout.LayoutParams layoutParams;

    /**
     * Sizes are derived from the screen width. On a 1080 px screen, width = (int)(1080*0.296) =
     * 319. Then height = (int)(319*0.8888) = 283. Then imageWidth = (int)(319*0.8) = 255. Then
     * imageHeight = (int)(255*0.7) = 178.
     */
    public RecoveryAdapter(Context context) {
        super(context);
        int screenWidth = DeviceInfo.getScreenWidth(context);
        int width = (int) (screenWidth * 0.296);
        int height = (int) (width * 0.8888);
        layoutParams = new RelativeLayout.LayoutParams(width, height);

        imageWidth = (int) (width * 0.8);
        imageHeight = (int) (imageWidth * 0.7);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.griditem_inventory_recovery,
                    null);
            holder = new ViewHolder(convertView);
            // Fixed cell setup is done only once, when the cell is inflated. This includes the
            // shared image frame size.
            holder.v_img.setLayoutParams(layoutParams);
            holder.chk.setVisibility(View.VISIBLE);
            // The checkbox takes no clicks and no focus. It only reflects the item's selected
            // flag, which selectGoods changes.
            holder.chk.setClickable(false);
            holder.chk.setFocusable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RecoveryGoods info = getItem(position);
        holder.name.setText(info.getNameWithoutExterior());
        // With no exterior text, the tag becomes INVISIBLE rather than GONE, so it still takes up
        // its space.
        if (TextUtils.isEmpty(info.getCategory_exterior())) {
            holder.ms.setVisibility(View.INVISIBLE);
        } else {
            holder.ms.setText(info.getCategory_exterior());
            holder.ms.setVisibility(View.VISIBLE);
            holder.ms.setBackgroundColor(info.getCategory_exteriorBg());
        }

        // Visibility here overrides the VISIBLE set at inflation. Goods that cannot be recovered
        // get no checkbox and show a fixed text instead of a price.
        holder.chk.setChecked(info.getSelected());
        holder.chk.setVisibility(info.getRecovery() ? View.VISIBLE : View.GONE);

        if (info.getRecovery()) {
            holder.tvPrice.setText("¥" + info.getRecovery_price());
        } else {
            holder.tvPrice.setText("暂不支持");
        }

        // The image URL is requested at the imageWidth and imageHeight computed in the
        // constructor.
        ImageLoader2.loadImage(context, info.getImageUrl(imageWidth, imageHeight), holder.img);

        // The callback is replaced on every bind, so a recycled cell reports its current position.
        // It calls onItemClick with a null parent, a null view and an id of 0. Only the position
        // carries meaning.
        holder.img.setClickListener(new ClickImageView.ClickCallback() {
            @Override
            public void onClick() {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null,null,position,0);
                }
            }
        });
        return convertView;
    }

    /**
     * 选择物品
     */
    public void selectGoods(int position) {

        // 9999 selects every item whose getRecovery is true and leaves the others unchanged. -1
        // clears all items. Any other value toggles that one item, without checking getRecovery.
        // Each branch then redraws so the checkboxes follow the new flags.
        if (9999 == position) {
            for (RecoveryGoods info : items) {
                if (info.getRecovery()) {
                    info.setSelected(true);
                }

            }
            notifyDataSetChanged();
        } else if (-1 == position) {
            for (RecoveryGoods info : items) {
                info.setSelected(false);
            }
            notifyDataSetChanged();
        } else {
            RecoveryGoods info = items.get(position);
            info.setSelected(info.getSelected() ? false : true);
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        @Bind(R.id.img)
        ClickImageView img;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.ms)
        TextView ms;
        @Bind(R.id.v_img)
        View v_img;
        @Bind(R.id.chk)
        CheckBox chk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
