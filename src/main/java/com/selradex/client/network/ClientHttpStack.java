package com.selradex.client.network;

import a.t;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Volley's stack over HttpURLConnection, opening each connection through the given client.
 */
public class ClientHttpStack extends HurlStack {
    private final t client;

    /**
     * Every connection this stack opens comes from this client.
     */
    public ClientHttpStack(t client) {
        this.client = client;
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        // Replaces HurlStack's own connection opening; Volley then uses the returned connection
        // for the request as usual.
        return client.open(url);
    }
}
