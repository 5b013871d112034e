/*
 * Lists items prepared for sale. Each row has an image, name, reference and minimum price, fee, an
 * optional worn label and an editable price. The price fields share one TextWatcher: a touch
 * records the row's position, gaining focus attaches the watcher to that row's field, and losing
 * focus removes it. Each edit is trimmed, written into the focused item's price, and followed by a
 * call to the RefreshListener. Because rows are recycled, each field's tag holds its current
 * position, and getView restores focus to the last touched row.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.bean.SellPreviewItem;
import com.selradex.client.util.DensityUtils;
import com.selradex.client.util.ImageLoader2;
import com.selradex.library.utils.TLog;

public class ConfirmSaleListAdapter extends BaseListAdapter<SellPreviewItem> implements View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * Image request size in pixels, computed once from 80x60 dp in the constructor and passed to
     * getImageUrl for every row.
     */
    int imageWidth;
    int imageHeight;

    RefreshListener refreshListener;

    /**
     * The row whose price field was touched last; it starts at 0, so the first row requests focus
     * at the first bind, and later binds give focus back to the row being edited.
     */
    int focusPosition;

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public ConfirmSaleListAdapter(Context context) {
        super(context);
        imageWidth = DensityUtils.dipToPx(context, 80.0F);
        imageHeight = DensityUtils.dipToPx(context, 60.0F);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.seller_confirm_listitem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The adapter itself handles touch and focus for every price field; the position tag tells
        // these handlers which item a recycled field currently shows.
        holder.etPrice.setOnTouchListener(this);
        holder.etPrice.setOnFocusChangeListener(this);

        holder.etPrice.setTag(position);
        if (focusedIndex != -1 && position == focusedIndex) {
            holder.etPrice.requestFocus();
        } else {
            holder.etPrice.clearFocus();
        }
        holder.etPrice.setTag(position);
        holder.etPrice.clearFocus();


        SellPreviewItem item = getItem(position);
        holder.name.setText(item.getMarket_name());
        holder.tvPriceStm.setText("Steam参考价 ¥" + item.steam_price);
        holder.tvPrice1.setText("最低售价 ¥" + item.min_price);
        // Shows the item's stored price, which the watcher updates on each edit, so a row scrolled
        // back into view keeps the typed value.
        holder.etPrice.setText(item.getPrice());
        // An exactly zero fee gets fixed text; any other value is formatted to two decimals, e.g.
        // 1.5 shows as 手续费 1.50.
        if (item.fee==0.00){
            holder.tvFee.setText("手续费 0.00");
        } else {
            holder.tvFee.setText(String.format("手续费 %.2f", item.fee));
        }

        TLog.e("item.getImageUrl(imagew, imageh)",position+","+item.getImageUrl(imageWidth, imageHeight));

        ImageLoader2.loadImage(context, item.getImageUrl(imageWidth, imageHeight), holder.img);

        // The worn label is hidden for a null or empty value and shown with the value otherwise.
        if (TextUtils.isEmpty(item.worn)) {
            holder.ms.setVisibility(View.GONE);
        } else {
            holder.ms.setText("" + item.worn);
            holder.ms.setVisibility(View.VISIBLE);
        }

        // Only the last touched row requests focus and has its cursor moved to the end of the
        // text. Every other row clears focus, so the field being edited keeps focus when the list
        // rebinds.
        if (focusPosition == position) {
            holder.etPrice.requestFocus();
            holder.etPrice.setSelection(holder.etPrice.getText().length());
        } else {
            holder.etPrice.clearFocus();
        }
        return convertView;
    }


    private TextWatcher priceWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // keep at most two digits after the decimal point
            String temp = s.toString();
            int posDot = temp.indexOf(".");
            // Trace: "12.345" has its dot at index 2 and three digits after it, so the character
            // at index 5 is deleted, giving "12.34". A dot at index 0 is not checked.
            if (posDot > 0) {
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }

            if (focusedIndex != -1) {
                Log.w("MyEditAdapter", "onTextPosiotion " + focusedIndex);
                // Writes the text into the item whose field has focus, then has the listener
                // refresh; refreshListener must be set before editing.
                ConfirmSaleListAdapter.this.getItem(focusedIndex).setPrice(s.toString());
                refreshListener.refresh();
            }
        }
    };

    /**
     * -1 means no price field has been touched or focused yet, so no item is updated.
     */
    private int focusedIndex = -1;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        if (hasFocus) {
            // Adding on focus gain and removing on focus loss keeps exactly one field driving the
            // shared watcher; focus that comes without a touch moves the edited item too.
            focusedIndex = (Integer) editText.getTag();
            editText.addTextChangedListener(priceWatcher);
        } else {
            editText.removeTextChangedListener(priceWatcher);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On finger up, the tagged position becomes both the row that regains focus on rebind and
        // the item that edits go to. Returning false lets the EditText still handle the touch and
        // take focus.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            focusPosition = focusedIndex = (Integer) ((EditText) v).getTag();
        }
        return false;
    }

    /**
     * Static holder whose fields ButterKnife fills from seller_confirm_listitem.
     */
    static class ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tv_price_stm)
        TextView tvPriceStm;
        @Bind(R.id.tv_price1)
        TextView tvPrice1;
        @Bind(R.id.et_price)
        EditText etPrice;
        @Bind(R.id.tv_fee)
        TextView tvFee;
        @Bind(R.id.ms)
        TextView ms;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called after each edit has been written into the focused item's price.
     */
    public interface RefreshListener {
        void refresh();
    }
}
