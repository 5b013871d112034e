/*
 * Plain unit checks, without Robolectric, of how the response envelope parses. Code 0 counts as
 * success whatever data holds, and any other code carries the server's msg. A body that is not
 * JSON still yields a failed result with a message. String data comes back as its text, and the
 * bean parsers give null for an empty body.
 */
package com.selradex.client.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HttpResultTest {

    @Test
    public void successFailureAndMalformedEnvelopes() {
        HttpResult ok = HttpResult.parse("{\"code\":0,\"msg\":\"ok\",\"data\":[1,2]}");
        assertTrue(ok.isSuccIgnoreBody());

        HttpResult failed = HttpResult.parse("{\"code\":1001,\"msg\":\"余额不足\",\"data\":{}}");
        assertFalse(failed.isSuccIgnoreBody());
        assertEquals("余额不足", failed.getMsg());

        HttpResult malformed = HttpResult.parse("<html>502</html>");
        assertFalse(malformed.isSuccIgnoreBody());
        assertNotNull(malformed.getMsg());
    }

    @Test
    public void stringDataIsTheTextOfData() {
        assertEquals("data:image/png;base64,AAAA",
                HttpResult.parseStringData("{\"code\":0,\"msg\":\"\",\"data\":\"data:image/png;base64,AAAA\"}"));
    }

    @Test
    public void anEmptyBodyParsesToNullAndFromJsonGivesTheClassAsked() {
        assertNull(GoodsList.parse(""));
        assertNull(Banner.parse(""));
        assertNull(TradePriceInfo.parse(""));
        assertEquals("13800000001", BaseBean.fromJson(UserAccount.class, "{\"mobile\":\"13800000001\"}").mobile);
    }
}
