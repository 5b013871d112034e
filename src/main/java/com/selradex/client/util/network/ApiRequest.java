package com.selradex.client.util.network;

import com.selradex.client.network.StringRequest;

import java.util.Map;

/**
 * A request to the shop API, answered as a string.
 */
public class ApiRequest extends StringRequest {

    /**
     * Adds nothing to StringRequest. Every argument is passed through unchanged.
     */
    public ApiRequest(int method, String url, Map<String, String> params,
                      StringListener listener, ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
    }
}
