/*
 * Shows a tappable label that, once a request starts, swaps to a second label with an animated
 * waiting text and then a per-second countdown, and then returns to the tappable label. setState
 * picks which of the two inflated TextViews is visible and whether the view is clickable. It then
 * starts the matching loop by posting a Handler message whose what is that state's ordinal.
 * handleMessage reposts itself every 1000 ms while the state holds, and the Timing loop calls
 * setState(Idle) itself when remainingSeconds reaches zero.
 */
package cn.draratra.buyer.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draratra.buyer.R;

/**
 * @Description 带倒计时功能的按钮  eg:获取验证码
 */
public class CountDownView extends LinearLayout {

    private Context context;

    private TextView codeView = null;
    private TextView timeView = null;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.countdown_view, this);
        codeView = (TextView) findViewById(R.id.register_get_sms_code_tv);
        timeView = (TextView) findViewById(R.id.register_get_sms_time_tv);
        // Field initializers, including totalTime and handler, have already run here, and state is
        // still null, so this call always takes effect and sets remainingSeconds to totalTime.
        setState(CountDownState.Idle);
    }

    public void setButtonTextColor(int color) {
        codeView.setTextColor(color);
        timeView.setTextColor(color);
    }

    public CountDownState getState() {
        return state;
    }

    /**
     * Also resets the remaining count, so calling setTotleTime(90) during Timing makes the next
     * tick show 90.
     */
    public void setTotleTime(int tTime) {
        totalTime = tTime;
        remainingSeconds = totalTime;
    }

    public enum CountDownState {
        Idle,
        Waiting,
        Timing
    }

    private int totalTime = 60;
    private int remainingSeconds;
    protected CountDownState state;
    /**
     * 处理计时
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CountDownState.Waiting.ordinal()) {
                if (state == CountDownState.Waiting) {
                    // The dots cycle: the text grows from 4 to 7 characters, one per tick, and the
                    // tick after it reaches 7 sets it back to 4.
                    if (timeView.getText().length() < "正在获取...".length()) {
                        timeView.append(".");
                    } else {
                        timeView.setText("正在获取");
                    }
                    scheduleMessage(CountDownState.Waiting.ordinal(), 1000);
                }

            } else if (msg.what == CountDownState.Timing.ordinal()) {
                // With totalTime 60 the ticks show 60, 59, ..., 1, and the next tick, about 60 s
                // after Timing starts, returns to Idle.
                if (remainingSeconds > 0) {
                    timeView.setText(Html.fromHtml(context.getResources().
                            getString(R.string.register_get_sms_time_text, remainingSeconds)));
                    remainingSeconds--;
                    scheduleMessage(CountDownState.Timing.ordinal(), 1000);
                } else {
                    setState(CountDownState.Idle);
                }
            }
        }
    };

    private void scheduleMessage(int what, long delay) {
        Message msg = handler.obtainMessage(what);
        handler.sendMessageDelayed(msg, delay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A loop stopped by a detach goes on from where it was.
        if (state != CountDownState.Idle && !handler.hasMessages(state.ordinal())) {
            scheduleMessage(state.ordinal(), 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null removes every pending message of this handler and stops both loops, but state is
        // kept so that reattaching can restart the loop.
        handler.removeCallbacksAndMessages(null);
    }

    public void setState(CountDownState newState) {
        // Re-entering the same state is ignored, and a change drops the old state's pending tick,
        // so a second timer loop is never started.
        if (state != newState) {
            state = newState;
            handler.removeCallbacksAndMessages(null);
            switch (state) {
            case Idle: {
                codeView.setVisibility(View.VISIBLE);
                timeView.setVisibility(View.GONE);
                remainingSeconds = totalTime;
                setClickable(true);
                break;
            }
            case Waiting: {
                codeView.setVisibility(View.GONE);
                timeView.setVisibility(View.VISIBLE);
                timeView.setText("正在获取");
                scheduleMessage(CountDownState.Waiting.ordinal(), 0);
                setClickable(false);
                break;
            }
            case Timing: {
                // The count is taken as is from remainingSeconds, so going from Timing to Waiting
                // and back resumes the earlier count.
                scheduleMessage(CountDownState.Timing.ordinal(), 0);
                setClickable(false);
                codeView.setVisibility(View.GONE);
                timeView.setVisibility(View.VISIBLE);
                break;
            }
                default:
                    break;
            }
        }
    }
}
