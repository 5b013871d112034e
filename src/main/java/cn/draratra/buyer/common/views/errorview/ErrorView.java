/*
 * A vertical, centred panel built in code, not inflated. It stacks an image, a message and a retry
 * button. The image and the button start hidden, and each setter that fills one also shows it. A
 * click on the button reaches the registered OnRetryListener.
 */
package cn.draratra.buyer.common.views.errorview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty or error panel: an image, a message and, once a button text is set, a retry button.
 */
public class ErrorView extends LinearLayout {

    private final ImageView imageView;
    private final TextView contentView;
    private final Button button;
    /**
     * May stay null, because the click handler checks it on each click; so the listener can be set
     * or replaced at any time after construction.
     */
    private OnRetryListener onRetryListener;

    public ErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        button = new Button(context);
        button.setVisibility(GONE);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            }
        });
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.onRetryListener = listener;
    }

    /**
     * A second call only changes the label, since no method hides the button again.
     */
    public void setErrorButton(String text) {
        button.setText(text);
        button.setVisibility(VISIBLE);
    }

    public void setErrorContent(String content) {
        contentView.setText(content);
    }

    /**
     * resId must name a drawable, and the image stays hidden until the first call.
     */
    public void setErrorImageResource(int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
    }
}
