/*
 * Lists saved withdrawal accounts. Each row has a pay-way icon, the real name, the bank name, the
 * account and a default check box. The constructor takes the list and holds it by reference. On
 * the default row the box is checked, disabled and labelled "默认方式" (default method). On every
 * other row it is unchecked, enabled and labelled "设为默认" (set as default). No listener is attached
 * to the box in this adapter.
 */
package com.selradex.client.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.bean.WithdrawInfo;

import java.util.List;

public class WithdrawSettingAdapter extends BaseListAdapter<WithdrawInfo> {
    public WithdrawSettingAdapter(Context context, List<WithdrawInfo> list) {
        super(context);
        this.context = context;
        // The list is stored without copying and without a change notice, because no view is
        // attached yet.
        this.items = list;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getCount returns zero for a null list, so this line runs only when items exist.
        WithdrawInfo withdrawInfo = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_withdraw_setting_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // "" + turns a null field into the text "null" instead of passing null.
        holder.tvAccount.setText("" + withdrawInfo.getAccount());
        holder.tvUserName.setText("" + withdrawInfo.getReal_name());
        holder.tvPayName.setText("" + withdrawInfo.getBank_name());
        // Only is_default equal to 1 marks the default. Any other value, such as 0, leaves the box
        // unchecked and enabled.
        holder.checkBox.setChecked(withdrawInfo.getIs_default() == 1);
        // Disabling the default row's box keeps the user from unchecking the account that is
        // already the default.
        holder.checkBox.setEnabled(withdrawInfo.getIs_default() == 1 ? false : true);
        holder.checkBox.setText(withdrawInfo.getIs_default() == 1 ? "默认方式" : "设为默认");
        // Icons are set for the three known pay ways; any other shows none.
        if(TextUtils.equals("alipay", withdrawInfo.getPay_way())){
            holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.paytype_ali));
        }else if(TextUtils.equals("wechatpay", withdrawInfo.getPay_way())){
            holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.paytype_wechat));
        }else if(TextUtils.equals("bankpay", withdrawInfo.getPay_way())){
            holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.paytype_zsyh));
        }else{
            holder.ivIcon.setImageDrawable(null);
        }
        return convertView;
    }
    /**
     * ButterKnife.bind fills these fields by id from the row inflated in getView.
     */
    class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_username)
        TextView tvUserName;
        @Bind(R.id.tv_pay_name)
        TextView tvPayName;
        @Bind(R.id.tv_account)
        TextView tvAccount;
        @Bind(R.id.cb_default)
        CheckBox checkBox;
        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
