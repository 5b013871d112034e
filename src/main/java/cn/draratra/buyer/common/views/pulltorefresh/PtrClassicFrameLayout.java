/*
 * Pull-to-refresh frame that installs a PtrBqHeader as both its header view and a UI handler, so
 * the header receives the frame's state callbacks.
 */
package cn.draratra.buyer.common.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    private PtrBqHeader header;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        init();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this after the superclass constructor, so a header exists before any
     * setter can run.
     */
    private void init() {
        header = new PtrBqHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    public PtrBqHeader getHeader() {
        return header;
    }

    public void setLastUpdateTimeKey(String key) {
        if (header == null) {
            return;
        }
    }

    /**
     * Forwards to the header, whose method has no effect.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        if (header == null) {
            return;
        }
        
        header.setLastUpdateTimeRelateObject(object);
    }
}
