package com.selradex.client.network;

import com.selradex.library.utils.TLog;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A canned request for retrieving a response body at a given URL as a String.
 */
public class StringRequest extends BaseRequest<String> {
    /**
     * Separate tag so log lines name this subclass.
     */
    private static final String TAG = StringRequest.class.getSimpleName();

	@Override
	protected void deliverResponse(String response) {
		deliverToListener(response);
	}

    /** Listener for the response */
    private Listener<String> listener = null;

    /**
     * Computed from the URL before GET parameters are added.
     */
    private int urlHash = 0;

	/**
	 * Creates a new request with the given method.
	 * 
	 * @param method
	 *            the request method to use
	 * @param url
	 *            URL to fetch the string at
	 * @param params
	 *            request parameters
	 * @param listener
	 *            Listener to receive the String response
	 * @param errorListener
	 *            Error listener, or null to ignore errors
	 */
    public StringRequest(int method, String url, Map<String, String> params,
                         StringListener listener, ErrorListener errorListener) {
		super(method, url, params, errorListener);
        this.urlHash = url.hashCode();
        this.listener = listener;
    }

       /**
	 * Parses the raw network response as a String in the charset of the response headers.
	 * 
	 * @param response
	 *            Response from the network
	 * @return The parsed response, or an error response if the charset is not supported
	 */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> result;
        try {
            String stringResponse = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // getUrl also calls markStarted, which has no effect once the start time is set.
            TLog.e(TAG, getUrl() + System.currentTimeMillis() + ":\n" + stringResponse);

			result = Response.success(stringResponse,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new VolleyError(e));
        }
        return result;
    }
	
	protected void deliverToListener(final String response) {
		// Posting through the handler delivers the response later on the thread that built this
		// request.
		long delay = remainingDelay(); // keep a shown progress visible long enough
		if (delay > 0) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// A null listener throws here; the constructor does not check it.
					listener.onResponse(response);
				}
			}, delay);
		} else {
			listener.onResponse(response);
		}
	}
}
