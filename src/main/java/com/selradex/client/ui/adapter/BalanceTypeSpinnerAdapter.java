/*
 * Adapts a string array for a spinner, inflating one layout for the closed spinner and another for
 * each drop-down row, with both showing items[position] centered in black at a fixed height.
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

public class BalanceTypeSpinnerAdapter extends ArrayAdapter<String> {
    Context context;
    String[] items;
    /**
     * Placeholder only; the constructor overwrites it with the pixel value DensityUtils.dipToPx
     * returns for 40, which both view methods apply as the TextView height.
     */
    int itemHeight = 40;
    public BalanceTypeSpinnerAdapter(Context context, int resource, String[] items) {
        super(context, resource,items);
        this.items = items;
        this.context = context;
        itemHeight = DensityUtils.dipToPx(context, 40f);
    }

    @Override
    public int getCount() {
        // The count is fixed at five whatever the array length, so both view methods index items
        // up to position 4 and the array passed in must hold at least five strings.
        return 5;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so text, height, gravity and color are set again on
        // every call and no stale values carry over.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item_balancetype,parent,false);
        TextView txtView = (TextView) convertView.findViewById(android.R.id.text1);
        txtView.setText(items[position]);
        txtView.setHeight(itemHeight);
        txtView.setTextColor(context.getResources().getColor(R.color.v2_black));
        txtView.setGravity(Gravity.CENTER);
        return convertView;
    }
}
