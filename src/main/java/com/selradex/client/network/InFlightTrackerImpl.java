/*
 * Holds one shared map from a request's URL hash code to the request, so VolleyHelper can skip a
 * request whose URL is already pending.
 */
package com.selradex.client.network;

import com.android.volley.Request;

import java.util.HashMap;

/**
 * Process-wide registry of requests in flight, keyed by URL hash; synchronized, as requests finish on Volley's threads too.
 */
public class InFlightTrackerImpl implements InFlightTracker {  
  
    private static InFlightTrackerImpl INSTANCE = new InFlightTrackerImpl();
  
    public static InFlightTrackerImpl getInstance() {  
        return INSTANCE;  
    } 

    private final HashMap<Integer, Request> requests = new HashMap<Integer, Request>();  
	
    @Override
    public synchronized boolean isInFlight(Request request) {  
        return requests.containsKey(keyOf(request));  
    }
    
    @Override
    public synchronized void track(Request request) {
        requests.put(keyOf(request), request);  
    }  
  
    @Override
    public synchronized void untrack(Request request) {  
        requests.remove(keyOf(request));  
    }
    
    /**
     * Two requests with equal URLs, or with URLs whose hash codes collide, share a key, so
     * tracking one replaces the other.
     */
    public int keyOf(Request request){
    	return request.getUrl().hashCode();  
    }
}
