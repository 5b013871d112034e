/*
 * Lets the seller set prices for a chosen batch of goods and publish them. readExtras takes the
 * app id and goods ids, initViews asks SellPreviewPresenter for a preview, and showSellPreview
 * fills the list adapter and the total. The batch buttons and the adapter's own edits rewrite item
 * prices and call refresh, which recomputes totalPrice from the items; that field is what the
 * publish confirmation shows. Confirming builds a JSON list of goods ids and prices for the
 * presenter, whose success callback closes the screen with RESULT_OK.
 */
package com.selradex.client.ui.activity.seller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.SellPreviewItem;
import com.selradex.client.presenter.SellPreviewPresenter;
import com.selradex.client.util.KeyboardHeightListener;
import com.selradex.client.view.SellPreviewView;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.client.ui.adapter.ConfirmSaleListAdapter;
import com.selradex.client.widgets.ConfirmDialog;
import com.selradex.library.utils.TLog;
import com.selradex.netstatus.NetUtils;
import com.selradex.widget.sweetalertdialog.BQDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class SellerSellConfirmActivity extends ToolbarActivity implements SellPreviewView, ConfirmSaleListAdapter.RefreshListener {


    @Bind(R.id.listview)
    ListView mPullRefreshList;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.tv_totalprice)
    TextView tvTotalprice;
    @Bind(R.id.bt_p_bili)
    Button btPBili;
    @Bind(R.id.bt_p_price)
    Button btPPrice;
    @Bind(R.id.bt_p_quick)
    Button btPQuick;

    ConfirmSaleListAdapter adapter;
    SellPreviewPresenter presenter;
    /**
     * 总价格
     */
    double totalPrice;
    /**
     * 格式化的对象
     */
    NumberFormat priceFormat = new DecimalFormat("##.##");
    /**
     * Passed unchanged to the presenter to request the preview.
     */
    String goodsIds;

    /**
     * app id
     */
    int appId;

    @Override
    protected int getLayoutId() {
        return R.layout.seller_confirm;
    }

    @Override
    protected void readExtras(Bundle extras) {
        // Both extras come from the starting intent; a missing app_id reads as 0 and a missing
        // goods_ids as null.
        appId = extras.getInt("app_id");
        goodsIds = extras.getString("goods_ids");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here and again in initViews; both bind to the same fields, so the second
        // call only rebinds them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("价格设置");


        /**
         * 设置adapter
         */
        adapter = new ConfirmSaleListAdapter(context);
        mPullRefreshList.setAdapter(adapter);

        presenter = new SellPreviewPresenter(this);
        // The preview comes back through showSellPreview, which writes into adapter, so the
        // adapter has to exist before this call.
        presenter.loadPreviewItems(appId, goodsIds, A91Application.getUserAccount().api_token);

        /**
         * 价格修改时刷新界面
         */
        adapter.setRefreshListener(this);

        KeyboardHeightListener.register(this, new KeyboardHeightListener.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {

            }

            @Override
            public void onKeyboardHidden(int height) {

            }
        });
    }

    @Override
    protected View getContentView() {
        return rootView;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {

    }

    @Override
    protected void loadData() {

    }

    /**
     * 设置比例
     */
    @OnClick(R.id.bt_p_bili)
    public void setBtPBili(View view) {
        final BQDialog dialog = new BQDialog(context);
        dialog.setType(1);
        dialog.setTitle("批量设置比例");

        dialog.setEditTextHint("建议0.8");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                String ratio = dialog.getInputString();
                // Empty input leaves the dialog open with a hint; any other input closes it,
                // whether it parses or not, and text such as "abc" only shows the error toast.
                if (TextUtils.isEmpty(ratio)) {
                    showToast("请输入正确的比例");
                } else {
                    try {
                        float rate = Float.valueOf(ratio);
                        applyPriceRatio(rate);
                    } catch (Exception e) {
                        showToast("请输入正确的比例");
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog.show();

    }

    /**
     * 应用价格比例
     */
    private void applyPriceRatio(float rate) {
        // Zero or negative ratios are rejected before any item changes.
        if (rate <= 0) {
            showToast("请输入正确的比例");
        } else {
            for (int i = 0; i < adapter.getCount(); i++) {
                SellPreviewItem item = adapter.getItem(i);
                // priceFormat keeps at most two fraction digits and drops trailing zeros, so at
                // ratio 0.8 a steam price of 12.5 becomes "10" and 3.333 becomes "2.67".
                item.setPrice("" + priceFormat.format(item.steam_price * rate));
            }
            // Redraws the list with the new prices, then refresh recomputes totalPrice from them.
            adapter.notifyDataSetChanged();
            refresh();
        }
    }

    /**
     * 自定义价格
     */
    @OnClick(R.id.bt_p_price)
    public void setBtPPrice(View view) {

        final BQDialog dialog = new BQDialog(context);
        dialog.setType(1);
        dialog.setTitle("批量设置价格");

        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                String priceText = dialog.getInputString();
                if (TextUtils.isEmpty(priceText)) {
                    showToast("请输入正确的价格");
                } else {
                    try {
                        float price = Float.valueOf(priceText);
                        applyFixedPrice(price);
                    } catch (Exception e) {
                        showToast("请输入正确的价格");
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * 应用统一价格
     */
    private void applyFixedPrice(float price) {
        if (price <= 0) {
            showToast("请输入正确的价格");
        } else {
            for (int i = 0; i < adapter.getCount(); i++) {
                SellPreviewItem item = adapter.getItem(i);

                // Every item gets the same text form of the float, so an input of 5 is stored as
                // "5.0".
                item.setPrice("" + price);
            }
            adapter.notifyDataSetChanged();
            refresh();
        }
    }


    /**
     * 按建议比例0.8快速定价
     */
    @OnClick(R.id.bt_p_quick)
    public void setBtPQuick(View view) {
        // Same path as the ratio dialog with a fixed ratio of 0.8, so it also rewrites every item
        // and the total.
        applyPriceRatio(0.8f);
    }

    /**
     * 发布确认
     */
    @OnClick(R.id.bt_sell)
    public void onViewClicked() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setDialogTitle("发布确认");
        confirmDialog.setCountLabel("数量");
        // The count is the number of list items and the amount is the current totalPrice, both
        // read when the dialog opens.
        confirmDialog.setCountValue("" + adapter.getCount());
        confirmDialog.setAmountLabel("金额");
        confirmDialog.setAmountValue("¥" + priceFormat.format(totalPrice));
        confirmDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitListing();
            }
        });
        confirmDialog.show();
    }

    /**
     * 准备发布
     */
    void submitListing() {
        // Each item becomes an object with goods_id and price, the price sent as text; an item
        // whose object cannot be built is skipped, so the payload can hold fewer entries than the
        // count confirmed.
        JSONArray goodsPrices = new JSONArray();
        for (int i = 0; i < adapter.getCount(); i++) {
            SellPreviewItem item = adapter.getItem(i);
            JSONObject goodsPrice = new JSONObject();
            try {
                goodsPrice.put("goods_id", item.goods_id);
                goodsPrice.put("price", "" + item.getPrice());
                goodsPrices.put(goodsPrice);
            } catch (Exception e) {
                continue;
            }
        }
        TLog.e(tag, goodsPrices.toString());
        presenter.publishGoods(A91Application.getUserAccount().api_token, goodsPrices.toString());
    }

    @Override
    public void showSellPreview(SellPreviewItem.SellPreview sellPreview) {
        // A null preview leaves the list and totals as they were.
        if (sellPreview != null) {
            adapter.setItems(sellPreview.list);
            tvDes.setText("共" + sellPreview.list.size() + "件");
            tvTotalprice.setText("总价" + "  " + "¥" + sellPreview.totalPrice);
            // Parsed from the preview's own total; refresh replaces it after each price change,
            // and the publish confirmation reads it.
            totalPrice = Double.valueOf(sellPreview.totalPrice);
        }
    }

    @Override
    public void showPublished(String msg) {
        showToast("上架成功");
        // RESULT_OK tells the starting screen the listing succeeded before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSellTip(String msg) {
        BQDialog bqDialog = new BQDialog(context);
        bqDialog.setTitle("系统提示");
        bqDialog.setMessage(msg).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                bqDialog.dismiss();
            }
        }).show();

    }

    /**
     * 刷新界面
     */
    @Override
    public void refresh() {
        // Starts from zero and adds every item's price value, so prices 10 and 2.67 give a total
        // of 12.67, shown as "¥12.67".
        totalPrice = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            SellPreviewItem item = adapter.getItem(i);
            totalPrice += item.getPriceValue();
        }
        tvTotalprice.setText("总价" + "  " + "¥" + priceFormat.format(totalPrice));
    }
}
