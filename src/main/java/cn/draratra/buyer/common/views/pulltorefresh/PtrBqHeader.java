/*
 * Draws the pull header: an image with a frame animation, and a title whose text follows the
 * frame's refresh stages. The frame animation starts once, when the layout is inflated, and keeps
 * running; the callbacks only show or hide the image and change the title. The tips switch when
 * the header crosses the frame's refresh offset while the finger is down.
 */
package cn.draratra.buyer.common.views.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draratra.buyer.R;

public class PtrBqHeader extends FrameLayout implements PtrUIHandler {

    private ImageView rotateView;
    private TextView titleView;
    
    AnimationDrawable animationDrawable;

    public PtrBqHeader(Context context) {
        this(context, null);
    }

    public PtrBqHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrBqHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * startAnimation runs before reset, so the animation is already running while the image is
     * hidden and shows with it in onUIRefreshPrepare. The layout's image must hold an
     * AnimationDrawable, or the cast in startAnimation fails.
     */
    protected void initView() {
    	View view = LayoutInflater.from(getContext()).inflate(R.layout.view_ptrbq_header, this);
        rotateView = (ImageView) view.findViewById(R.id.ptr_classic_header_rotate_view);
        titleView = (TextView) view.findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        startAnimation();
        reset();
    }
    
	/**
	 * Has no effect; PtrClassicFrameLayout forwards to it.
	 */
	public void setLastUpdateTimeRelateObject(Object object) {
		
	}
    
    private void startAnimation() {
		animationDrawable = (AnimationDrawable) rotateView.getDrawable();
		animationDrawable.start();
	}
    
    private void reset() {
        hideRotateView();
    }

    /**
     * clearAnimation cancels only view animations, not the AnimationDrawable, which keeps cycling
     * while the image is invisible.
     */
    private void hideRotateView() {
    	rotateView.clearAnimation();
        rotateView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        reset();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        rotateView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        
        // BasePullToRefreshView turns pull-to-refresh mode off, so the plain pull prompt shows
        // there.
        if (frame.isPullToRefresh()) {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        } else {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_down));
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        titleView.setVisibility(VISIBLE);
        titleView.setText(R.string.cube_ptr_refreshing);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hideRotateView();
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.cube_ptr_refresh_complete));
    }

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
			int lastPos, int currentPos, float oldPercent, float currentPercent) {
		int offsetToRefresh = frame.getOffsetToRefresh();
		// Restarts the frame animation on every position change while the finger is down and
		// the frame is preparing to refresh.
		if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE && rotateView != null) {
			rotateView.clearAnimation();
			animationDrawable.start();
		}
		// Only a crossing of the offset switches the tip. With an offset of 100, moving from 110
		// to 90 shows the pull tip and moving from 90 to 110 shows the release tip. Landing
		// exactly on 100 from below changes nothing.
		if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
			if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
				showPullDownTip(frame);
			}
		} else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
			if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
				showReleaseTip(frame);
			}
		}
	}

    /**
     * In pull-to-refresh mode the release tip is skipped and the pull prompt stays.
     */
    private void showReleaseTip(PtrFrameLayout frame) {
        if (!frame.isPullToRefresh()) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(R.string.cube_ptr_release_to_refresh);
        }
    }

    private void showPullDownTip(PtrFrameLayout frame) {
        titleView.setVisibility(VISIBLE);
        if (frame.isPullToRefresh()) {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        } else {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_down));
        }
    }
}
