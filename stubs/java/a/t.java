/*
 * Stand-in for the outside HTTP client (an obfuscated library class) that ClientHttpStack opens its
 * connections through. It opens a plain java.net connection for the URL.
 */
package a;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class t {

    public HttpURLConnection open(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
