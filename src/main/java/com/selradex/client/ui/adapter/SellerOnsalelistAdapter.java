/*
 * Shows a seller's goods as selectable grid cells and keeps a selection flag on each RecoveryGoods
 * item. getView sizes the image frame from the screen width. It fills in the name, wear label,
 * price, review label and lock icon according to the current mode and the item's status, and
 * forwards image taps to an optional item click listener. selectItem changes the selection flags
 * and refreshes the grid. getSelectedItems, getSelectedCount and the two id builders read those
 * flags back.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.selradex.client.bean.GoodsDetailInfo;
import com.selradex.client.bean.RecoveryGoods;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.util.GameConfig;
import com.selradex.client.util.ImageLoader2;
import com.selradex.client.widgets.ClickImageView;

import java.util.ArrayList;
import java.util.List;

public class SellerOnsalelistAdapter extends BaseListAdapter<RecoveryGoods> {

    /**
     * One instance shared by every cell's image frame; it is set when a cell is first inflated.
     */
    RelativeLayout.LayoutParams imageLayoutParams;
    /**
     * Controls the text: mode 3 puts the worn value in the name field, 1 shows steam_price, and 0
     * or 2 show getPrice. In mode 3 the price text is not set at all.
     */
    int mode = 0;
    AdapterView.OnItemClickListener itemClickListener;

    private int imageSize;


    private int cellHeight;
    public SellerOnsalelistAdapter(Context context) {
        super(context);
        int screenWidth = DeviceInfo.getScreenWidth(context);
        // Example: on a 1080 px wide screen, w = 319 (from 319.68), h = cellHeight = 255 (from
        // 255.2), and imageSize = 229 (from 229.5).
        int w = (int) (screenWidth * 0.296);
        int h = (int) (w * 0.8);
        imageLayoutParams = new RelativeLayout.LayoutParams(w, h);
        cellHeight = h;
        imageSize = (int) (cellHeight * 0.9);
    }

    /**
     * The new mode only shows once getView runs again; this call does not refresh the grid.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.seller_griditem_onsell, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.v_img.setLayoutParams(imageLayoutParams);
            // The checkbox is made visible, non-clickable and non-focusable once per new cell, so
            // it only mirrors the selection flag set further down.
            viewHolder.chk.setVisibility(View.VISIBLE);
            viewHolder.chk.setClickable(false);
            viewHolder.chk.setFocusable(false);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RecoveryGoods item = getItem(position);
        String ms = item.getCategory_exterior();
        // Name and price both depend on mode, so a mode change needs notifyDataSetChanged to show
        // on cells that are already displayed.
        if (mode == 3) {
            viewHolder.tv_name.setText(item.worn);
        } else {
            viewHolder.tv_name.setText(item.getNameWithoutExterior());
        }

        // The wear label is shown only for app id 730 and only when the exterior text is
        // non-empty. INVISIBLE keeps its space in the cell.
        if(item.getApp_id() == 730) {
            if (TextUtils.isEmpty(ms)) {
                viewHolder.ms.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.ms.setText(item.getCategory_exterior());
                viewHolder.ms.setVisibility(View.VISIBLE);
                // The background color is looked up by the exterior text; if the lookup or parse
                // throws, the color stored for the 久经沙场 label is used instead.
                try {
                    viewHolder.ms.setBackgroundColor(Color.parseColor(GameConfig.rarityColors.get(ms)));
                } catch (Exception e) {
                    viewHolder.ms.setBackgroundColor(Color.parseColor(GameConfig.rarityColors.get("久经沙场")));
                }
            }
        } else {
            viewHolder.ms.setVisibility(View.INVISIBLE);
        }

        viewHolder.chk.setChecked(item.getSelected());

        // With mode 3 or any value other than 0, 1 and 2, a recycled cell keeps the price text
        // from its previous item.
        if(mode == 1) {
            viewHolder.tvPrice.setText("¥" + item.steam_price);
        } else  if(mode == 0 || mode == 2) {
            viewHolder.tvPrice.setText("¥" + item.getPrice());
        }


        ImageLoader2.loadImage(context, item.getImageUrl(cellHeight, imageSize), viewHolder.img);

        viewHolder.img.setClickListener(new ClickImageView.ClickCallback() {
            @Override
            public void onClick() {
                if (itemClickListener != null) {

                    // Only the position is meaningful: the parent and view are passed as null and
                    // the id as 0, so the listener must not rely on them.
                    itemClickListener.onItemClick(null, null, position, 0);
                }
            }
        });


        // Status 4 shows the review label and status 3 shows the lock icon; any other status hides
        // both.
        if (item.status == 4) {
            viewHolder.tv_status.setVisibility(View.VISIBLE);
            viewHolder.tv_status.setText("审核中");
        } else {
            viewHolder.tv_status.setVisibility(View.GONE);
        }

        viewHolder.iv_lock.setVisibility(item.status == 3 ? View.VISIBLE : View.INVISIBLE);

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.img)
        ClickImageView img;

        @Bind(R.id.tv_name)
        TextView tv_name;

        @Bind(R.id.tv_price)
        TextView tvPrice;

        @Bind(R.id.tv_status)
        TextView tv_status;

        @Bind(R.id.ms)
        TextView ms;

        @Bind(R.id.v_img)
        View v_img;

        @Bind(R.id.iv_lock)
        View iv_lock;

        @Bind(R.id.chk)
        CheckBox chk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 9999 selects every item, -1 clears every selection, any other value toggles that position
    public void selectItem(int position) {
        if (9999 == position) {
            for (RecoveryGoods item : items) {
                item.setSelected(true);
            }
            notifyDataSetChanged();
        } else if (-1 == position) {
            for (RecoveryGoods item : items) {
                item.setSelected(false);
            }
            notifyDataSetChanged();
        } else {
            // A position outside the item range makes the list get call throw; a valid one flips
            // just that item's flag.
            RecoveryGoods item = items.get(position);
            item.setSelected(!item.getSelected());
            notifyDataSetChanged();
        }
    }

    /**
     * Joins the o_id of every selected item with "|". Because getSelectedItems already filters,
     * the check always passes. For example, ids 5 and 8 give "5|8", and no selection gives an
     * empty string.
     */
    public String getSelectedIds() {
        StringBuffer sb = new StringBuffer();
        List<RecoveryGoods> list = getSelectedItems();
        for (int i = 0; i < list.size(); i++) {
            RecoveryGoods item = list.get(i);
            if(item.getSelected() ) {
                sb.append(item.getO_id());
                if (i < list.size() - 1) {
                    sb.append("|");
                }
            }
        }

        return sb.toString();
    }

    /**
     * Joins the goods_id of selected items whose status is not 100. The separator goes before each
     * id except the first one appended, so skipped items leave no stray pipes. For example, ids 7,
     * 8 and 9 with statuses 1, 100 and 2 give "7|9".
     */
    public String getSelectedGoodsIds() {
        List<RecoveryGoods> list = getSelectedItems();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            GoodsDetailInfo item = list.get(i);
            if(item.getSelected() && item.status != 100) {
                if (sb.length() > 0) {
                    sb.append("|");
                }
                sb.append(item.goods_id);
            }

        }

        return sb.toString();
    }

    /**
     * Walks the adapter through getCount and getItem and returns a new list in adapter order; the
     * list is empty when nothing is selected.
     */
    public List<RecoveryGoods> getSelectedItems() {
        List<RecoveryGoods> items = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            RecoveryGoods item = getItem(i);
            if (item.getSelected()) {
                items.add(item);
            }
        }
        return items;
    }

    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getSelected()) {
                count++;
            }
        }
        return count;
    }
}
