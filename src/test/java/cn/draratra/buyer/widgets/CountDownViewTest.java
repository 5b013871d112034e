/*
 * Checks the count-down widget's timing on Robolectric's paused main looper, whose clock moves
 * only when idleFor advances it, so each of the view's delayed posts runs when the test says. One
 * test checks that stopping and restarting the count leaves a single ticker running. The other
 * checks that taking the view off the window halts its waiting dots, and that adding it back lets
 * them move on.
 */
package cn.draratra.buyer.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.draratra.buyer.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountDownViewTest {

    private CountDownView view;
    private TextView time;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new CountDownView(activity); // made in code
        activity.setContentView(view);
        // The time text is looked up inside the widget's own layout, so the test reads exactly
        // what the widget shows.
        time = (TextView) view.findViewById(R.id.register_get_sms_time_tv);
    }

    /**
     * Moves the main looper's clock forward by millis and runs every post that falls due in that
     * span, in order.
     */
    private static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aCountDownStartedAgainCountsOnceASecond() {
        view.setState(CountDownView.CountDownState.Timing);
        // The first count has not ticked at 500 ms. If its ticker outlived the restart, it would
        // tick at 1000 ms, which is 500 ms into the second count, and after 1100 ms the text would
        // show 58 rather than 59.
        idleFor(500);
        view.setState(CountDownView.CountDownState.Idle);
        view.setState(CountDownView.CountDownState.Timing);
        idleFor(1100);
        assertEquals("59 秒后重新获取", time.getText().toString());
    }

    @Test
    public void aDetachedViewWaitsAndGoesOnWhenAttachedAgain() {
        view.setState(CountDownView.CountDownState.Waiting);
        idleFor(100);
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        // Three detached seconds leave the dots at one, so the waiting animation does not advance
        // while the view is off the window.
        idleFor(3000);
        assertEquals("正在获取.", time.getText().toString());
        parent.addView(view);
        idleFor(100);
        assertEquals("正在获取..", time.getText().toString());
    }
}
