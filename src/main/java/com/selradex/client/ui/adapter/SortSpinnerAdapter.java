/*
 * Adapts a string array for a sort spinner: drop-down rows show the array entries centered in
 * black at a fixed height, while the closed spinner shows only one of two fixed labels, chosen by
 * the selected position.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selradex.client.R;
import com.selradex.client.util.DensityUtils;

public class SortSpinnerAdapter extends ArrayAdapter<String> {
    Context context;
    String[] items = new String[0];
    /**
     * Replaced in the constructor by DensityUtils.dipToPx for 40; only the drop-down rows use it.
     */
    int itemHeight = 40;
    public SortSpinnerAdapter(Context context, int resource, String[] items) {
        super(context, resource,items);
        this.items = items;
        this.context = context;
        itemHeight = DensityUtils.dipToPx(context, 40f);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if(null == convertView)
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_spinner_item_full,parent,false);
        TextView txtView = (TextView) convertView.findViewById(android.R.id.text1);
        txtView.setText(items[position]);
        txtView.setHeight(itemHeight);
        txtView.setGravity(Gravity.CENTER);
        txtView.setTextColor(context.getResources().getColor(R.color.v2_black));
        return convertView;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(null == convertView)
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_spinner_sortitem,parent,false);
        TextView txtView = (TextView) convertView.findViewById(android.R.id.text1);
        // The closed view ignores items: positions 0 and 1 share the first label and every later
        // position gets the second, so positions 2 and 3 both display the second label.
        if(position == 0 || position == 1){
            txtView.setText("时间");
        }else {
            txtView.setText("价格");
        }
        return convertView;
    }
}
