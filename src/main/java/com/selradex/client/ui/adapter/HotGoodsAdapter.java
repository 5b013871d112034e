/*
 * Lists games with recommended goods. Each row shows the game's key name with a recommend suffix,
 * a more link, and a grid of that game's goods. Tapping more posts a ChangeTabEvent with 1 and the
 * game's app id on the default EventBus. The grid gets a new HotGridItemAdapter on every bind.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.bean.ChangeTabEvent;
import com.selradex.client.bean.NewGoods;
import com.selradex.client.widgets.MyGridView;

import org.greenrobot.eventbus.EventBus;

public class HotGoodsAdapter extends BaseListAdapter<NewGoods.GamesEntity> {

    public HotGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listitem_hotgrid, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewGoods.GamesEntity game = getItem(position);
        holder.tvGame.setText(game.key_name + "推荐");

        // The listener is replaced on every bind because it captures this row's game, so a
        // recycled row never posts a previous item's app id.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ChangeTabEvent(1, game.app_id));
            }
        });

        // HotGridItemAdapter shows at most nine of game.goods.
        HotGridItemAdapter adapter = new HotGridItemAdapter(context);
        adapter.setItems(game.goods);
        holder.gridview.setAdapter(adapter);

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_game)
        TextView tvGame;
        @Bind(R.id.more)
        TextView more;
        @Bind(R.id.gridview)
        MyGridView gridview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
