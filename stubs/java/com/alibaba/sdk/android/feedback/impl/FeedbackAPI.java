/*
 * Stand-in for the Alibaba feedback SDK, a hosted service that is not rebuilt here: there are never
 * unread feedback replies, and opening the feedback page does nothing.
 */
package com.alibaba.sdk.android.feedback.impl;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

public class FeedbackAPI {

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        callback.onSuccess(0);
    }

    public static void openFeedbackActivity() {
    }
}
