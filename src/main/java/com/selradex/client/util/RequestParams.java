package com.selradex.client.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A fresh map of request parameters for each request.
 */
public class RequestParams {

    /**
     * Each call returns a new mutable map, so no two callers share parameters.
     */
    public static Map<String, String> create() {
        return new HashMap<String, String>();
    }
}
