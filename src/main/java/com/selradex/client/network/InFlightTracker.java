package com.selradex.client.network;

import com.android.volley.Request;

/**
 * 用于记录是否有发送过相同的request
 *
 */
public interface InFlightTracker {

    /**
     * Marks this request as in flight.
     */
	void track(Request request);

    /**
     * Marks this request as no longer in flight.
     */
    void untrack(Request request);

    /**
     * Returns true if this request is in flight.
     */
    boolean isInFlight(Request request);
}
