/*
 * Drives an error and empty-state panel inside a given root view. The constructor finds the panel,
 * icon, message and button by id and hides the panel. The show methods set the icon and text and
 * reveal the panel, and tapping the button hides it and asks the listener to retry. The root must
 * contain v_error, message_icon, message_info and message_bt.
 */
package com.selradex.client.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selradex.client.R;

public class ErrorView {
    private ImageView iconView;
    private TextView infoView;
    private View buttonView;

    public interface OnRetryListener {
        void onRetry();
    }

    public View view;
    /**
     * Reassigning this field does not change what the button calls, because the click handler
     * captured the constructor's listener parameter.
     */
    public OnRetryListener listener;

    public ErrorView(View root, final OnRetryListener listener) {
        view = root.findViewById(R.id.v_error);
        iconView = (ImageView) root.findViewById(R.id.message_icon);
        infoView = (TextView) root.findViewById(R.id.message_info);
        buttonView = root.findViewById(R.id.message_bt);
        this.listener = listener;
        view.setVisibility(View.GONE);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden before the retry starts, so an error that onRetry shows
                // synchronously stays visible.
                hide();
                listener.onRetry();
            }
        });
    }

    public void showNetError() {
        iconView.setImageResource(R.drawable.ic_message_net_error);
        infoView.setText("您的网络可能出现问题");
        view.setVisibility(View.VISIBLE);
        // Makes the retry button visible again in case showEmpty hid it.
        buttonView.setVisibility(View.VISIBLE);
    }

    public void showError(String info) {
        iconView.setImageResource(R.drawable.ic_message_net_error);
        infoView.setText(info);
        view.setVisibility(View.VISIBLE);
        buttonView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public void showEmpty(String info) {
        if(TextUtils.isEmpty(info)) {
            // Null or empty text falls back to the default empty-state message.
            info = "暂无记录";
        }
        iconView.setImageResource(R.drawable.ic_message_empty);
        infoView.setText(info);
        view.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift, and
        // an empty state offers no retry.
        buttonView.setVisibility(View.INVISIBLE);
    }
}
