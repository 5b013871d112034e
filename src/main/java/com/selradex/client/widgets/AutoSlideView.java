/*
 * Hosts a ViewPager banner carousel with page-indicator dots and advances it on a timer.
 * setAdapter builds one dot per real banner, jumps to a page near the middle of the huge virtual
 * range that lines up with the first banner, and starts the timer; a Handler message then advances
 * one page per interval and reschedules itself. Touches on the pager pause the timer and disable
 * an optional SwipeRefreshLayout parent until the finger lifts, and mostly horizontal drags stop
 * ancestors from intercepting the gesture.
 */
package com.selradex.client.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selradex.client.R;
import com.selradex.client.ui.adapter.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AutoSlideView extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    private Context context;
    private ViewPager viewPager;
    private BannerPagerAdapter adapter;
    /**
     * Delay in milliseconds between automatic page advances; setTimeInterval only affects ticks
     * scheduled after it is called.
     */
    private int timeInterval = 3000;
    private List<ImageView> pointViews = new ArrayList<ImageView>();
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0){
                if (pointViews.size() != 0){
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                // Removing pending ticks before rescheduling collapses duplicate ticks queued by
                // repeated startAutoSlide calls into one.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, timeInterval);
            }
        }
    };
    private int pageCount = 0;

    public AutoSlideView(Context context) {
        super(context);
        init(context);
    }

    public AutoSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    private void init(Context c) {
        this.context = c;
        inflate(c, R.layout.home_header_slide_layout, this);
        viewPager = (ViewPager) findViewById(R.id.autoSlide_vp_images);
        viewPager.setOnPageChangeListener(this);
        viewPager.setOnTouchListener(this);
    }
    public void setAdapter(BannerPagerAdapter adapter){
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        // A null or empty adapter is still attached to the pager, but no dots are built and the
        // timer is not started.
        if (adapter == null || adapter.getCount() == 0){
            return;
        }
        initPoints(adapter.getRealCount());
        startAutoSlide();
    }
    private void initPoints(int pointNum) {
        // pageCount is set before setCurrentItem because the page change reaches onPageSelected,
        // which takes the position modulo pageCount.
        pageCount = pointNum;
        LinearLayout pointParent = (LinearLayout) findViewById(R.id.autoSlide_ll_points);
        pointParent.removeAllViews();
        pointViews.clear();
        for (int i = 0; i < pointNum ; i++) {
            ImageView pointView = new ImageView(context);
            LinearLayout.LayoutParams pointParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            pointParams.setMargins(5,0,5,0);
            pointView.setLayoutParams(pointParams);
            pointParent.addView(pointView);
            pointViews.add(pointView);
        }
        // 从中间位置开始，且对齐到第一页
        int start = 1073741823 - 1073741823%pointNum;
        // The start is rounded down to a multiple of the banner count so it shows banner 0: with 4
        // banners, 1073741823 % 4 = 3 gives 1073741820, and with 3 banners the remainder is 0, so
        // the start stays 1073741823.
        viewPager.setCurrentItem(start);
        selectPoint(0);
    }

    private void selectPoint(int selectPostion) {
        for (int i = 0; i < pointViews.size() ; i++) {
            if (i == selectPostion){
                pointViews.get(i).setBackgroundResource(R.mipmap.point_selected);
            }else {
                pointViews.get(i).setBackgroundResource(R.mipmap.point_unselected);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps the virtual page back to a dot, e.g. page 1073741822 with 4 banners lights dot 2.
        selectPoint(position%pageCount);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if(scrollParent != null){
                    scrollParent.setEnabled(false);
                }
                viewPager.requestDisallowInterceptTouchEvent(true);
                stopAutoSlide();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:if(scrollParent != null){
                scrollParent.setEnabled(true);
            }
                viewPager.requestDisallowInterceptTouchEvent(false);
                startAutoSlide();
                view.performClick();
                break;
        }
        // Returning false lets the ViewPager still handle the event itself, so swiping keeps
        // working while the timer is paused.
        return false;
    }
    public void startAutoSlide(){
        // A single banner is never auto-advanced.
        if(adapter != null && adapter.getRealCount() > 1){
            handler.sendEmptyMessageDelayed(0,timeInterval);
        }
    }
    public void stopAutoSlide(){
        handler.removeMessages(0);
    }

    SwipeRefreshLayout scrollParent;
    public void setScrollParent(SwipeRefreshLayout scrollParent){
        this.scrollParent = scrollParent;
    }
    float startX,startY;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                startX = ev.getRawX();
                startY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag counts as horizontal when its raw x distance from the down point exceeds
                // its y distance, e.g. 30 px across and 10 px down blocks parent interception;
                // vertical drags are left for the parent.
                if(Math.abs(ev.getRawX() - startX) > Math.abs(ev.getRawY() - startY)){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
