/*
 * Volley request base that keeps a string parameter map, puts it into the query string for GET,
 * and routes errors to a one-method ErrorListener. The first getUrl call stamps a start time, and
 * onFinish untracks the request through VolleyHelper and clears that time. remainingDelay reads
 * the start time so that subclasses can hold back a response until a shown progress has been
 * visible for 2000 ms.
 */
package com.selradex.client.network;

import android.os.Handler;

import com.selradex.library.utils.TLog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest<T> extends Request<T> {
	protected static final String TAG = BaseRequest.class.getSimpleName();

	protected static final String CONTENT_TYPE = String.format(
			"application/json; charset=%s", "utf-8");

	/**
	 * Never null after construction, because a null argument is replaced by an empty map.
	 */
	private Map<String, String> params;
	private boolean progressShown = false;
	protected String url = null;
	private long startTime = 0;
	/**
	 * Created on the constructing thread, so delayed posts from subclasses run on that thread's
	 * looper.
	 */
	protected Handler handler = new Handler();
	private String requestContentType = CONTENT_TYPE;

	public BaseRequest(int method, String url, Map<String, String> params,
			final ErrorListener listener) {
		// Wraps the caller's listener: it logs the response body when the failure carried one,
		// then forwards the error if a listener was given.
		super(method, url, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				if (error != null && error.networkResponse != null) {
					TLog.e(TAG, new String(error.networkResponse.data));
				}

				if (listener != null) {
					listener.onError(error);
				}
			}
		});

		if (params == null) {
			params = new HashMap<String, String>();
		}

		setupParams(params);
		this.params = params;
		this.url = url;
		TLog.d(TAG, toString());
	}

	public boolean isProgressShown() {
		return progressShown;
	}

	public void setProgressShown(boolean progressShown) {
		this.progressShown = progressShown;
	}
	
	public long getStartTime() {
		return startTime;
	}

	@Override
	public String toString() {
		return "Request{" + "mUrl='" + url + '\'' + ", mParams=" + params
				+ ", startTime=" + startTime + '}';
	}

	/**
	 * Records the start time the first time it is called.
	 */
	public void markStarted() {
		if (startTime == 0) {
			startTime = System.currentTimeMillis();
		}
	}

	@Override
	protected void onFinish() {
		VolleyHelper.getInstance().remove(this);
		// Cleared after remove, because remove reads getUrl to build the tracker key, and that
		// read would stamp a new start time; zero lets a later markStarted record afresh.
		startTime = 0;
		super.onFinish();
	}

	/**
	 * Computes how much of 2000ms is left since {@code startTime} while a progress is shown, else 0.
	 */
	protected long remainingDelay() {
		long interval = 2000;
		long delay = 0;
		if (isProgressShown()) {
			// Example: with a progress shown and 500 ms gone by, the result is 1500; with 2500 ms
			// gone by, it is 0.
			long timeGoneBy = System.currentTimeMillis() - getStartTime();
			if (timeGoneBy < interval) {
				delay = interval - timeGoneBy;
			}
		}
		return delay;
	}

	@Override
	public void deliverError(VolleyError error) {
		if (getErrorListener() != null) {
			getErrorListener().onErrorResponse(error);
		}
	}
	
	
	@Override
	public String getUrl() {
		// Every URL lookup starts the clock, including the one the in-flight tracker makes to
		// build its key.
		markStarted();
		if (Request.Method.GET == this.getMethod()) {
			// Other methods send params through getParams instead, which Volley encodes into the
			// body.
			return buildUrl(url, params);
		} else {
			return url;
		}
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	
	private void setupParams(Map<String, String> params) {
	}
	
	public interface Listener<T> {
		void onResponse(T response);
	}

	public interface StringListener extends Listener<String> {
	}

	public static interface ErrorListener {
		public void onError(VolleyError error);
	}

	public static String buildUrl(String baseApi, Map<String, String> params) {
		if (params != null) {
			// An empty map leaves only the added '?' or '&', which the final deleteCharAt removes again.
			StringBuffer urlBuffer = new StringBuffer(baseApi);
			urlBuffer.append(baseApi.contains("?") ? '&' : '?');
			for (Map.Entry<String, String> param : params.entrySet()) {
				String key = param.getKey().toString();
				String value = param.getValue() == null ? "" : param.getValue().toString();
				urlBuffer.append(key + "=");
				try {
					urlBuffer.append(URLEncoder.encode(value, "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				urlBuffer.append('&');
			}
			urlBuffer.deleteCharAt(urlBuffer.length() - 1);
			baseApi = urlBuffer.toString();
		}

		return baseApi;
	}
}
