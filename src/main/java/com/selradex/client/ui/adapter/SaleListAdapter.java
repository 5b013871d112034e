/*
 * Renders the rows of a sale listing from raw Gson JsonObjects. Each row shows an item thumbnail,
 * the seller's avatar and name, and a price. For app id 730 only, it also shows a wear line and a
 * strip of sticker images. getView reuses row views through a ViewHolder kept in the view tag and
 * reads every field straight from the row's JsonObject. It wires two taps: the buy control reports
 * the goods id to an optional OnBuyListener, and the thumbnail opens ViewGoodsActivity with a
 * Goods built from the row.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.bean.Goods;
import com.selradex.client.ui.activity.ViewGoodsActivity;
import com.selradex.client.util.DensityUtils;
import com.selradex.client.util.ImageLoader2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class SaleListAdapter extends BaseListAdapter<JsonObject> {

    /**
     * Thumbnail size in pixels, computed once from 100 x 70 dp; it is passed into the image URL
     * and does not size the view itself.
     */
    int thumbWidth;
    int thumbHeight;

    /**
     * Optional; while it is null, taps on the buy control do nothing.
     */
    private OnBuyListener listener;

    public SaleListAdapter(Context context) {
        super(context);
        thumbHeight = DensityUtils.dipToPx(context, 70.0F);
        thumbWidth = DensityUtils.dipToPx(context, 100.0F);
    }

    /**
     * Called with the goods_id of the row whose buy control was tapped.
     */
    public interface OnBuyListener {
        public void onBuy(int id);
    }

    public void setListener(OnBuyListener listener) {
        this.listener = listener;
    }

    static class ViewHolder {
        @Bind(R.id.img)
        ImageView img;

        @Bind(R.id.llty)
        LinearLayout stickers;

        @Bind(R.id.worn)
        TextView worn;

        @Bind(R.id.iv_seller)
        ImageView ivSeller;

        @Bind(R.id.tv_seller)
        TextView tv_seller;

        @Bind(R.id.tv_price)
        TextView tvPrice;

        @Bind(R.id.tv_buy)
        View tvBuy;

        @Bind(R.id.llyt_ms)
        LinearLayout llyt_ms;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its holder stored as the tag, so a recycled row must already
        // carry that tag for the cast below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listitem_onsale, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        JsonObject object = getItem(position);
        // These keys are read without checks: Gson's get returns null for a missing key, so the
        // getAs call would throw and the row would not render.
        final int appId = object.get("app_id").getAsInt();
        final String classId = object.get("class_id").getAsString();
        final int goodsId = object.get("goods_id").getAsInt();
        final String marketName = object.get("market_name").getAsString();

        // Wear and stickers are shown only for app id 730; other rows hide the whole block, which
        // also covers whatever a recycled row showed before.
        if (appId == 730) {
            viewHolder.llyt_ms.setVisibility(View.VISIBLE);

            // A missing or non-string worn value throws and falls into the catch, which shows the
            // same placeholder as an empty value.
            try {
                String worn = object.get("worn").getAsString();
                if (TextUtils.isEmpty(worn)) {
                    viewHolder.worn.setText("磨损度：...");
                } else {
                    viewHolder.worn.setText("磨损度：" + worn);
                }

            } catch (Exception e) {
                viewHolder.worn.setText("磨损度：...");
            }


            try {
                JsonArray array = object.getAsJsonArray("sticker_json");
                if (array != null && array.size() > 0) {
                    viewHolder.stickers.setVisibility(View.VISIBLE);
                    // Sticker views left from a recycled row are cleared first, otherwise each
                    // rebind would append another set.
                    viewHolder.stickers.removeAllViews();
                    for (int j = 0; j < array.size(); j++) {
                        String url = array.get(j).getAsJsonObject().get("img").getAsString();
                        viewHolder.stickers.addView(createStickerView(url));
                    }
                } else {
                    viewHolder.stickers.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.stickers.setVisibility(View.GONE);
            }
        } else {
            viewHolder.llyt_ms.setVisibility(View.GONE);
        }

        final String seller_name = object.get("personaname").getAsString();
        final String price = object.get("price").getAsString();
        final String seller_imgurl = object.get("avatar_icon").getAsString();

        viewHolder.tvPrice.setText("¥" + price);
        viewHolder.tv_seller.setText(seller_name);
        ImageLoader2.loadImage(context, Goods.getImageUrl(appId, classId, thumbWidth, thumbHeight), viewHolder.img);
        ImageLoader2.loadImage(context, seller_imgurl, viewHolder.ivSeller);

        // A fresh listener is set on every bind so that it captures this row's goodsId and
        // replaces the one from the row's earlier use.
        viewHolder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBuy(goodsId);
                }
            }
        });

        // The Goods passed on carries only app id, class id and market name, the fields the detail
        // screen is given here.
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Goods item = new Goods();
                item.setApp_id(appId);
                item.setClass_id(classId);
                item.setMarket_name(marketName);
                ViewGoodsActivity.start(context, item);
            }
        });

        return convertView;
    }

    /**
     * Builds one 35 dp square ImageView with a right margin of 5 px (setMargins takes pixels, not
     * dp) and starts loading the sticker image into it.
     */
    private View createStickerView(String url) {
        ImageView view = new ImageView(context);
        int height = DensityUtils.dipToPx(context, 35.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, height);
        params.setMargins(0, 0, 5, 0);
        view.setLayoutParams(params);
        ImageLoader2.loadImage(context,url,view);
        return view;
    }

}
