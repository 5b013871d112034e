/*
 * Singleton that owns the app's Volley RequestQueue and drops duplicate requests. addRequest
 * checks the in-flight tracker, tracks the request, calls any onStart method it declares, and
 * enqueues it. init must be called first to build the queue, and BaseRequest.onFinish calls remove
 * to free the URL for a later request.
 */
package com.selradex.client.network;

import a.t;

import android.content.Context;

import com.selradex.library.utils.TLog;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class VolleyHelper {
	
	/**
	 * Volatile so that the double-checked creation in getInstance publishes a fully built object.
	 */
	private static volatile VolleyHelper instance = null; 
	private RequestQueue queue = null;
	private InFlightTracker tracker = null;

	public void init(Context context){
		 init(context,  InFlightTrackerImpl.getInstance());
	}
	
	public void init(Context context, InFlightTracker tracker){
		 // Must run before addRequest, or getQueue throws.
		 queue = Volley.newRequestQueue(context, new ClientHttpStack(new t()));
		 this.tracker = tracker;
	}
	
	private VolleyHelper(){
		tracker = InFlightTrackerImpl.getInstance();
	}

	public static VolleyHelper getInstance() {  
        if (instance == null) {  
            synchronized (VolleyHelper.class) {  
                // 更进一步的加锁  
                if (instance == null) {  
                    instance = new VolleyHelper();  
                }  
            }  
        }  
        return instance;  
    } 

	public RequestQueue getQueue() {
		if (queue == null) {
			throw new IllegalArgumentException("RequestQueue is not initialized.");
		}
		return queue;
	}

	/**
	 * 处理request的schedue
	 */
	public <T> Request<T> addRequest(Request<T> request) {
		// A request whose URL key is already tracked is returned without being queued, so this
		// call delivers nothing to its listeners.
		if (!tracker.isInFlight(request)) {
			if (request.shouldCache()) {
			}
			trackRequest(request);
			
			// call the first "onStart" method declared along the class hierarchy, if any
			Method method = null;
			Class<?> clazz = request.getClass();
			// Searches from the runtime class upward for a declared no-argument onStart and
			// invokes only the first one found; a failed call is ignored.
			while (clazz != Object.class) {
				try {
					method = clazz.getDeclaredMethod("onStart");
				} catch (NoSuchMethodException e) {
				}
				if (method == null) {
					clazz = clazz.getSuperclass();
					continue;
				}
				try {
					method.invoke(request);
				} catch (IllegalAccessException | InvocationTargetException e) {
				}
				break;
			}
			
			TLog.e("VolleyHelper", "add request:"+request.getUrl());
			// Repeats the put from trackRequest; the map keeps one entry per key either way.
			tracker.track(request);
			getInstance().getQueue().add(request);
			return request;
		} else {
			TLog.d("VolleyHelper", "requst is already in flighting :");
			return request;
		}
	}
	
	public void remove(Request request){
		tracker.untrack(request);
	}
	

	public void trackRequest(Request request) {
		if (!tracker.isInFlight(request)) {
			tracker.track(request);
		}
	}
}
