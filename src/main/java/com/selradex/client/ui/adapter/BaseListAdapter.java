/*
 * Holds the item list behind an Android list view and supplies the count, item lookup and row ids
 * that BaseAdapter needs, while each subclass supplies getView. setItems, clear and addAll change
 * the list and then call notifyDataSetChanged so the attached view redraws.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter{
    protected List<T> items;
    protected Context context;
    public BaseListAdapter(Context context){
        this.context = context;
    }
    /**
     * The list is kept by reference, not copied; null is allowed and counts as empty.
     */
    public void setItems(List<T> items){
        this.items = items;
        notifyDataSetChanged();
    }
    public void clear(){
        this.items = new ArrayList<T>();
        notifyDataSetChanged();
    }
    /**
     * 将一组数据装到尾部
     * @param items
     */
    public void addAll(List<T> items){
        // A null argument changes nothing and sends no change notice.
        if (items!=null){
            if (this.items==null){
                this.items = new ArrayList<T>();
            }
            for(T item:items){
                this.items.add(item);
            }
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return items!=null?items.size():0;
    }
    @Override
    public T getItem(int position) {
        // The position is not range-checked, so an index outside the list throws from List.get.
        return items==null?null:items.get(position);
    }
    @Override
    public long getItemId(int position) {
        // A row's id is its position, so ids follow positions rather than items.
        return position;
    }
}
