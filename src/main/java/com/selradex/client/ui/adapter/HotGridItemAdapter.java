/*
 * Fills a grid with at most nine goods. Each cell shows the name without exterior, an exterior
 * label for one app id, the price and an image. Sizes come from the screen width once in the
 * constructor: every cell's image area shares one LayoutParams, and every image request uses the
 * same pixel size. Tapping an image opens GoodsItemActivity for that goods item.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.bean.Goods;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.util.ImageLoader2;
import com.selradex.client.ui.activity.goods.GoodsItemActivity;
import com.selradex.client.widgets.ClickImageView;

public class HotGridItemAdapter extends BaseListAdapter<Goods> {

    private int imageWidth;
    private int imageHeight;
    private final RelativeLayout.LayoutParams itemLayoutParams;

    public HotGridItemAdapter(Context context) {
        super(context);
        // Worked example for a 1080 px wide screen: cell height 276 (1080*0.256=276.48), image
        // width 233 (1080*0.24*0.9=233.28), image height 230 (1080*0.2133=230.364), each truncated
        // by the int cast.
        int screenWidth = DeviceInfo.getScreenWidth(this.context);
        itemLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.256));
        imageWidth = (int) ((screenWidth * 0.24) * 0.9);
        imageHeight = (int) (screenWidth * 0.2133);
    }

    // shows at most nine items
    @Override
    public int getCount() {
        // Null items count as zero; 12 items show as 9, and 5 items as 5.
        if (items == null) {
            return 0;
        } else if (items.size() > 9) {
            return 9;
        } else {
            return items.size();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listitem_griditem, null);
            holder = new ViewHolder(convertView);
            // The shared params are applied only when a cell is inflated, since recycled cells
            // already carry them.
            holder.v_img.setLayoutParams(itemLayoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Goods goods = getItem(position);

        holder.name.setText(goods.getNameWithoutExterior());

        holder.ms.setText(goods.getCategory_exterior());
        // The exterior label text is set for every goods, but it is visible only when the app id
        // equals 730.
        holder.ms.setVisibility(goods.getApp_id() == 730 ? View.VISIBLE : View.GONE);
        holder.tvPrice.setText("¥" + goods.getPrice());
        ImageLoader2.loadImage(context, goods.getImageUrl(imageWidth, imageHeight), holder.img);
        // The callback is replaced on every bind so it always opens the goods currently shown in
        // the cell; the id is turned into a string by concatenation.
        holder.img.setClickListener(new ClickImageView.ClickCallback() {
            @Override
            public void onClick() {
                GoodsItemActivity.start(context, "" + goods.getGoods_item_id(), goods.getNameWithoutExterior());
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.img)
        ClickImageView img;
        @Bind(R.id.ms)
        TextView ms;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.v_img)
        View v_img;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
