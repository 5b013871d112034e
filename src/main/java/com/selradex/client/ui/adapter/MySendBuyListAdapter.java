/*
 * Lists the user's buy requests; each row shows an item image, a game logo, a name with quality
 * counts, a price, a creation time and an action label. Only rows with status 0 make the label an
 * active control. A tap on that label reports the row position to the OpClickListener.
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
import com.selradex.client.bean.Want2BuyItem;
import com.selradex.client.util.DensityUtils;
import com.selradex.client.util.GameConfig;
import com.selradex.client.util.ImageLoader2;

/**
 * Describe:我的求购listview的适配器
 */
public class MySendBuyListAdapter extends BaseListAdapter<Want2BuyItem> {
    int imageWidth;
    int imageHeight;
    private OpClickListener opListener;

    public MySendBuyListAdapter(Context context) {
        super(context);

        // Sizes of 70 dp wide by 100 dp high, converted to pixels once and reused for every image
        // request.
        imageWidth = DensityUtils.dipToPx(context, 70);
        imageHeight = DensityUtils.dipToPx(context, 100);
    }

    public void setOpListener(OpClickListener opListener) {
        this.opListener = opListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listitem_sendbuy, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Want2BuyItem item = getItem(position);
        int app_id = item.getApp_id();
        String class_id = item.getClass_id();

        ImageLoader2.loadImage(context, Goods.getImageUrl(app_id, class_id, imageHeight, imageWidth), vh.img);
        // For example, sure_quality 2 and quality 5 give the market name, three spaces, then
        // "2/5".
        vh.tvName.setText(item.getMarket_name()+"   "+item.getSure_quality()+"/"+item.getQuality());
        vh.tvPrice.setText("¥" + item.getPrice());
        vh.tvTime.setText(item.created_at);
        // The logo resource comes from GameConfig.gameLogos, keyed by the row's app id.
        vh.iv_logo.setImageResource(GameConfig.gameLogos.get(app_id));

        // The listener is set first, since setting it makes the label clickable again.
        vh.tvOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opListener != null) {
                    opListener.onOpClick(position);
                }
            }
        });
        // Every bind first resets the label to non-clickable gray, because a recycled row may
        // still carry the clickable blue state of a status-0 row.
        vh.tvOp.setClickable(false);
        vh.tvOp.setTextColor(context.getResources().getColor(R.color.g_textcolor_gray_main));
        // Statuses 1, 2 and 3 only change the text, and status 0 re-enables clicking and turns the
        // label blue. Any other status keeps the gray, non-clickable label with the text left from
        // the row's previous use.
        if (item.status == 1) {
            vh.tvOp.setText("已完成");
        } else if (item.status == 2) {
            vh.tvOp.setText("部分已取消");
        } else if (item.status == 3) {
            vh.tvOp.setText("全部已取消");
        } else if (item.status == 0) {
            vh.tvOp.setText("点击取消");
            vh.tvOp.setClickable(true);
            vh.tvOp.setTextColor(context.getResources().getColor(R.color.bt_color_blue));
        }
        return convertView;
    }

    /**
     * Receives the adapter position of a row whose action label was tapped.
     */
    public interface OpClickListener {
        void onOpClick(int position);
    }

    /**
     * Holds a row's views, looked up once per inflated row and kept as its tag.
     */
    class ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.iv_logo)
        ImageView iv_logo;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_op)
        TextView tvOp;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
