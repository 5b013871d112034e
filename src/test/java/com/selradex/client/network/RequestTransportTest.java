/*
 * Checks the wire form of requests by reading back what the market server recorded for a path, as
 * an array of method, query and form body. A logged-in balance query must go as a GET with its
 * parameters and token in the query and an empty body. The SMS request must go as a POST with an
 * empty query and its fields in the form body.
 */
package com.selradex.client.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selradex.client.TestSupport;
import com.selradex.client.api.AccountApi;
import com.selradex.client.api.BalanceApiImpl;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.presenter.Calls;
import com.selradex.stub.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({"rawtypes", "unchecked"})
public class RequestTransportTest {

    @Test
    public void aGetSendsItsParametersInTheQueryAndAPostInTheFormBody() {
        String token = TestSupport.login().api_token;
        Calls calls = new Calls();
        ResultCallback callback = Calls.of(ResultCallback.class, calls);
        new BalanceApiImpl().getBalanceDetails(token, 2, "buy", callback);
        calls.await("onSuccess");
        String[] get = MarketServer.lastRequest("/finance/details/list");
        assertEquals("GET", get[0]);
        assertTrue(get[1], get[1].contains("page=2") && get[1].contains("type=buy") && get[1].contains("api_token=" + token));
        assertEquals("", get[2]);

        new AccountApi().sendSmsCode("register", "13800000001", "0000", "device-post", callback);
        // The server refuses because that number is already registered, but it still records the
        // request, so its form can be read below.
        assertEquals("该手机号已注册", calls.await("onFailure"));
        String[] post = MarketServer.lastRequest("/sms/sendcode");
        assertEquals("POST", post[0]);
        assertEquals("", post[1]);
        assertTrue(post[2], post[2].contains("phone=13800000001") && post[2].contains("type=register"));
    }
}
