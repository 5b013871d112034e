/*
 * Renders withdrawal records. Each row shows the account, the creation time (placed in the
 * tvPayName view), the amount, a status label, and a pay-way label (placed in tvUserName). Status
 * codes 1, 2 and 3 become "under review", "payout succeeded" and "payout failed". The pay ways
 * "alipay", "wechatpay" and "bankpay" become the Chinese names for Alipay, WeChat and bank card.
 * Rows are reused through a ViewHolder stored in each view's tag.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.bean.WithdrawRecords;

public class WithdrawRecordsAdapter extends BaseListAdapter<WithdrawRecords.ListBean> {
    public WithdrawRecordsAdapter(Context context) {
        super(context);
        // super has already stored this same context, so this line assigns an equal value.
        this.context = context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // items is read directly. getCount is zero while it is null, so this line runs only after
        // a list is set.
        WithdrawRecords.ListBean listBean = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_withdraw_records_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Joining with "" gives a String, so a null field shows as "null" and a number is never
        // taken as a resource id.
        holder.tvAccount.setText("" + listBean.getAccount());
        holder.tvPayName.setText("" + listBean.getCreated_at());
        holder.tvMoney.setText("" + listBean.getSource_price());
        // A status outside 1 to 3 matches no case and leaves the label's text as it was.
        switch (listBean.getStatus()) {
            case 1:
                holder.tvStatus.setText("审核中");
                break;
            case 2:
                holder.tvStatus.setText("打款成功");
                break;
            case 3:
                holder.tvStatus.setText("打款失败");
                break;
        }
        // TextUtils.equals accepts null, so a null pay way matches no branch and leaves the label
        // unchanged.
        if (TextUtils.equals("alipay", listBean.getPay_way())) {
            holder.tvUserName.setText("支付宝");
        }else if (TextUtils.equals("wechatpay", listBean.getPay_way())) {
            holder.tvUserName.setText("微信");
        }else if (TextUtils.equals("bankpay", listBean.getPay_way())) {
            holder.tvUserName.setText("银行卡");
        }
        return convertView;
    }
    class ViewHolder{
        @Bind(R.id.tv_account)
        TextView tvAccount;
        @Bind(R.id.tv_username)
        TextView tvUserName;
        @Bind(R.id.tv_pay_name)
        TextView tvPayName;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        ViewHolder(View convertView){
            ButterKnife.bind(this, convertView);
        }
    }
}
