/*
 * Fills a grid of inventory items; each row shows a name, an exterior tag, a price, a selection
 * checkbox and an image that forwards taps to an OnItemClickListener. Selection state lives in the
 * GoodsDetailInfo items themselves: selectItem changes it and redraws, getView mirrors it into the
 * checkbox, and getSelectedIds and getSelectedCount read it back. Items with status 100 get a
 * status label and are skipped by select-all, by toggling and by the id string. Image sizes are
 * derived once from the screen width in the constructor.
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
import com.selradex.client.bean.GoodsDetailInfo;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.util.ImageLoader2;
import com.selradex.client.widgets.ClickImageView;

/**
 * Describe:库存适配器
 */
public class InventoryAdapter extends BaseListAdapter<GoodsDetailInfo> {
    /**
     * Created once and applied only when a row is inflated, so recycled rows keep the size they
     * got then.
     */
    RelativeLayout.LayoutParams imageParams;
    AdapterView.OnItemClickListener onItemClickListener;
    private int imageWidth;
    private int imageHeight;
    //控制是否显示checkbox
    private boolean checkBoxVisible = true;
    /**
     * 显示价格方式 0\1显示steam价格，其余显示商品价格
     */
    private int priceMode;

    public InventoryAdapter(int priceMode, Context context) {
        super(context);
        this.priceMode = priceMode;

        // Example with a 1080 px wide screen: width = (int)(1080*0.296) = 319 and height =
        // (int)(319*0.8888) = 283. The image request width is (int)(319*0.8) = 255 and its height
        // is (int)(255*0.7) = 178.
        int screenWidth = DeviceInfo.getScreenWidth(context);
        int width = (int) (screenWidth * 0.296);
        int height = (int) (width * 0.8888);
        this.imageParams = new RelativeLayout.LayoutParams(width, height);
        imageWidth = (int) (width * 0.8);
        imageHeight = (int) (imageWidth * 0.7);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Setup done once per inflated view. The checkbox is neither clickable nor focusable,
            // so touches do not change it and it only mirrors the item's selected flag.
            convertView = View.inflate(context, R.layout.griditem_inventory, null);
            vh = new ViewHolder(convertView);
            vh.v_img.setLayoutParams(imageParams);
            vh.chk.setVisibility(View.VISIBLE);
            vh.chk.setClickable(false);
            vh.chk.setFocusable(false);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        GoodsDetailInfo data = getItem(position);
        vh.name.setText(data.getNameWithoutExterior());
        // A null or empty exterior hides the tag with INVISIBLE, which keeps its space in the
        // layout. The old text stays on the view but is not shown.
        if (TextUtils.isEmpty(data.getCategory_exterior())) {
            vh.ms.setVisibility(View.INVISIBLE);
        } else {
            vh.ms.setText(data.getCategory_exterior());
            vh.ms.setVisibility(View.VISIBLE);
            vh.ms.setBackgroundColor(data.getCategory_exteriorBg());
        }

        // 0\1显示steam价格，其余显示商品价格
        if (priceMode == 0 || priceMode == 1) {
            vh.chk.setVisibility(View.VISIBLE);
            vh.tvPrice.setText("¥" + data.steam_price);
        } else {
            vh.tvPrice.setText("¥" + data.getPrice());
            vh.chk.setVisibility(View.VISIBLE);
        }

        // Applied after both price branches have made the checkbox visible, so
        // setCheckBoxVisible(false) hides it on every row. The change shows only on rows bound
        // after it is set.
        if (!checkBoxVisible) {
            vh.chk.setVisibility(View.INVISIBLE);
        }

        // Set on every bind, because a recycled row still carries the previous item's checked
        // state.
        vh.chk.setChecked(data.getSelected());

        // Status 100 shows the label; any other status removes it with GONE.
        if (data.status == 100) {
            vh.tv_status.setVisibility(View.VISIBLE);
            vh.tv_status.setText("取回中");
        } else {
            vh.tv_status.setVisibility(View.GONE);
        }

        ImageLoader2.loadImage(context, data.getImageUrl(imageWidth, imageHeight), vh.img);
        // A new callback on each bind captures this row's position. The listener field is read at
        // tap time, so a listener set after binding is still used. The AdapterView and View
        // arguments are null and the id is 0.
        vh.img.setClickListener(new ClickImageView.ClickCallback() {
            @Override
            public void onClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(null, null, position, 0);
                }
            }
        });

        return convertView;
    }

    /**
     * A position of 9999 selects every item except those with status 100, and -1 clears every
     * item, including those. Any other value toggles that single item unless its status is 100.
     * Each path calls notifyDataSetChanged so the checkboxes are redrawn.
     */
    public void selectItem(int position) {
        //选择全部
        if (9999 == position) {
            for (GoodsDetailInfo item : items) {
                if (item.status == 100) {
                    continue;
                }
                item.setSelected(true);
            }
            notifyDataSetChanged();
            //全部取消
        } else if (-1 == position) {
            for (GoodsDetailInfo item : items) {
                item.setSelected(false);
            }
            notifyDataSetChanged();
        } else {
            GoodsDetailInfo info = items.get(position);
            if (info.status != 100) {
                info.setSelected(!info.getSelected());
            }
            notifyDataSetChanged();
        }
    }

    //获取当前选择的item的id，以|分隔
    public String getSelectedIds() {
        // Example: selected items with goods_id 5 and 8 build "5|8|", which is trimmed to "5|8".
        // Selected items with status 100 are left out. With nothing selected, the result is an
        // empty string.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < getCount(); i++) {
            GoodsDetailInfo item = getItem(i);
            if (item.getSelected() && item.status != 100) {
                buffer.append(item.goods_id + "|");
            }
        }
        String s = buffer.toString();
        if (s.endsWith("|")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
    //获取当前选择的数量
    public int getSelectedCount() {
        // Counts every selected item, including any with status 100, which getSelectedIds leaves
        // out.
        int count =0;
        for (int i = 0; i < getCount(); i++) {
            GoodsDetailInfo item = getItem(i);
            if (item.getSelected()) {
               count++;
            }
        }
        return count;
    }

    //设置是否显示checkbox
    public void setCheckBoxVisible(boolean checkBoxVisible) {
        // Only stored here; rows pick it up the next time getView runs for them.
        this.checkBoxVisible = checkBoxVisible;
    }

    /**
     * Holds a row's views so they are looked up once per inflated row; it is kept as the row's
     * tag.
     */
    class ViewHolder {

        @Bind(R.id.itemview)
        View itemview;

        @Bind(R.id.img)
        ClickImageView img;
        @Bind(R.id.ms)
        TextView ms;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.tv_status)
        TextView tv_status;
        @Bind(R.id.v_img)
        View v_img;
        @Bind(R.id.chk)
        CheckBox chk;

        ViewHolder(View view) {
            // Fills the @Bind fields through InventoryAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, view);
        }
    }
}
