/*
 * Lists navigation categories. Each row shows the category name, an optional all-label, and a grid
 * of its subcategories. Each getView reuses or inflates a row, fills it from the item, and creates
 * a fresh SubCategoryItemAdapter for the grid. Tapping the row header or a grid cell posts a
 * CategoryChangeEvent on the default EventBus, carrying the name, id and key name of the chosen
 * entry.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.bean.Category;
import com.selradex.client.bean.CategoryChangeEvent;
import com.selradex.client.widgets.MyGridView;

import org.greenrobot.eventbus.EventBus;

public class CategoryAdapter extends BaseListAdapter<Category.NavigationEntity> {

    /**
     * Game (app id) passed to every nested SubCategoryItemAdapter.
     */
    int appId;
    public CategoryAdapter(Context context, int appId) {
        super(context);
        this.appId = appId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is kept in the row's tag, so recycled rows skip the view lookups done in
        // ViewHolder.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listitem_category, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Category.NavigationEntity navigation = getItem(position);

        viewHolder.tv_name.setText(navigation.getName());
        // The label is blank when the subcategory list is null or has zero entries; any non-empty
        // list shows it.
        if (navigation.getSubCate() == null || navigation.getSubCate().size() == 0) {
            viewHolder.tv_all.setText("");
        } else {
            viewHolder.tv_all.setText("全部");
        }

        // The listener is set again on every bind because it captures navigation, so a recycled
        // row never posts the previous item's category.
        viewHolder.category_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryChangeEvent event=new CategoryChangeEvent();
                event.name = navigation.getName();
                event.cid = navigation.getId();
                event.hero = navigation.getKey_name();
                EventBus.getDefault().post(event);
            }
        });

        // Each bind builds a new adapter, and the grid click handler reads items back from this
        // same adapter, so a clicked position maps to the subcategory list shown in that row.
        final SubCategoryItemAdapter adapter = new SubCategoryItemAdapter(context, appId);
        adapter.setItems(navigation.getSubCate());
        viewHolder.gridview.setAdapter(adapter);
        viewHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category.NavigationEntity.SubCateEntity subCate = adapter.getItem(position);
                CategoryChangeEvent event=new CategoryChangeEvent();
                event.name = subCate.getName();
                event.cid = subCate.getId();
                event.hero = subCate.getKey_name();
                EventBus.getDefault().post(event);
            }
        });

        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife from the listitem_category layout, once per inflated
     * row.
     */
    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_all)
        TextView tv_all;
        @Bind(R.id.category_all)
        View category_all;
        @Bind(R.id.gridview)
        MyGridView gridview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
