package com.selradex.client.placeholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selradex.client.R;

/**
 * Builds error, empty and loading views and hands them to the host to show in place of the content
 * view.
 */
public class StatusPlaceholder {
	private PlaceholderHost host;

	public StatusPlaceholder(View originalView) {
		this(new ViewSwapper(originalView));
	}

    /**
     * Constructs StatusPlaceholder.
     * 
     * @param host
     *            The host of the placeholders
     */
    public StatusPlaceholder(PlaceholderHost host) {
        this.host = host;
    }

    /**
     * Shows error message.
     * 
     * @param onClickListener
     *            The listener set on the error view, {@code null} allowed.
     */
    public void showError(String message, View.OnClickListener onClickListener) {
		View errorView = host.inflate(R.layout.message);
		final TextView messageInfo = (TextView) errorView.findViewById(R.id.message_info);
		// A blank message, including the literal text "null", falls back to the common error
		// string.
		if (!isBlank(message)) {
			messageInfo.setText(message);
		} else {
			messageInfo.setText(host.getContext().getResources().getString(R.string.common_error_msg));
		}
		ImageView errorIcon = (ImageView) errorView.findViewById(R.id.message_icon);
		errorIcon.setImageResource(R.drawable.ic_message_net_error);
		// The listener is set on the whole error view, so a tap anywhere on it triggers a retry.
		if (onClickListener != null) {
			errorView.setOnClickListener(onClickListener);
		}
		host.show(errorView);
	}


	
	
    /**
     * Show the "empty" placeholder.
     * 
     * @param onClickListener
     *            The listener set on the empty view; if {@code null}, the button is hidden.
     */
    public void showEmpty(String message, View.OnClickListener onClickListener) {
    	
		View emtpyView = host.inflate(R.layout.message);
		View bt = emtpyView.findViewById(R.id.message_bt);
		final TextView messageInfo = (TextView) emtpyView.findViewById(R.id.message_info);
		// Unlike showError, the message is set as given, with no fallback for blank text.
		messageInfo.setText(message);
		ImageView emtpyIcon = (ImageView) emtpyView.findViewById(R.id.message_icon);
		emtpyIcon.setImageResource(R.drawable.ic_message_empty);
		// With no listener the button is hidden; otherwise the listener goes on the whole view,
		// not on the button.
		if (onClickListener == null) {
			bt.setVisibility(View.GONE);
		} else {
			emtpyView.setOnClickListener(onClickListener);
		}
		
		host.show(emtpyView);
	}

	
    /**
     * Show the "progress" placeholder.
     * 
     * @param message
     *            The message to display together with progress
     */
    public void showLoading(String message) {
		View loadingView = host.inflate(R.layout.loading);
		// A blank message leaves the layout's own loading text in place.
		if (!isBlank(message)) {
			TextView txtMsg = (TextView) loadingView.findViewById(R.id.loading_msg);
			txtMsg.setText(message);
		}
		host.show(loadingView);
	}

	
	public void restore() {
		host.restore();
	}
	
	
	/**
	 * Treats null, empty and the text "null" in any case as blank; whitespace-only text is not
	 * blank.
	 */
	public static boolean isBlank(String str) {
		return str == null
				|| str.length() == 0
				|| str.equalsIgnoreCase("null")
				|| str.isEmpty()
				|| str.equals("");
	}
	

	
}
