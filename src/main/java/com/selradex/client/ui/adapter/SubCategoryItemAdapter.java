/*
 * Shows sub-categories as grid cells with a name and an image. Tapping the image posts a
 * CategoryChangeEvent with the sub-category's name, id and key name on the default EventBus, so
 * subscribers learn of the choice without holding this adapter. The image source depends on the
 * app id given at construction, and every cell's image frame height comes from the screen width.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.bean.Category;
import com.selradex.client.bean.CategoryChangeEvent;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.util.ImageLoader2;

public class SubCategoryItemAdapter extends BaseListAdapter<Category.NavigationEntity.SubCateEntity> {
    /**
     * One layout-params instance shared by every cell's image frame, applied when a cell is first
     * inflated.
     */
    private final RelativeLayout.LayoutParams itemLayoutParams;
    /**
     * Picks the image source: 570 uses the sub-category's icon, and any other value uses its image
     * URL.
     */
    int appId;

    class ViewHolder {
        @Bind(R.id.img)
        ImageView img;

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.v_img)
        View v_img;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public SubCategoryItemAdapter(Context context, int appId) {
        super(context);
        this.appId = appId;

        int screenWidth = DeviceInfo.getScreenWidth(context);
        // The height is 18% of the screen width, truncated; for example, 1080 px gives 194 px,
        // while the width matches the parent.
        int h = (int) (screenWidth * 0.18);
        itemLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
    }

    @Override
    public int getCount() {
        // The count is read straight from the items list, so that list must not be null when the
        // grid asks for it.
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.griditem_subcategory, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.v_img.setLayoutParams(itemLayoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Category.NavigationEntity.SubCateEntity subCate = getItem(position);
        viewHolder.name.setText(subCate.getName());
        if (appId == 570) {
            ImageLoader2.loadImage(context, subCate.getIcon(), viewHolder.img);
        } else {
            ImageLoader2.loadImage(context, subCate.getImageUrl(), viewHolder.img);
        }

        // A fresh listener is set on every bind so that it captures this cell's subCate rather
        // than the item a recycled cell showed before.
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryChangeEvent event = new CategoryChangeEvent();
                event.name = subCate.getName();
                event.cid = subCate.getId();
                event.hero = subCate.getKey_name();
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            }
        });
        return convertView;

    }


}
