/*
 * Loads one page of the logged-in user's inventory through InventoryPresenter and checks the
 * filter and the order the server applies. login creates a fresh user whose starting inventory
 * holds two AK-47 items. The name search therefore returns both of them, newest first under
 * time_desc.
 */
package com.selradex.client.presenter;

import static org.junit.Assert.assertEquals;

import com.selradex.client.TestSupport;
import com.selradex.client.bean.InventoryResp;
import com.selradex.client.util.RequestParams;
import com.selradex.client.view.InventoryPageView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InventoryPresenterTest {

    @Test
    public void loadsTheLoggedInUsersSteamInventorySearchedByName() {
        TestSupport.login();
        Calls view = new Calls();
        Map<String, String> params = RequestParams.create();
        params.put("app_id", "730");
        params.put("page", "1");
        params.put("market_name", "AK-47");
        params.put("name", "AK-47");
        params.put("sortField", "time_desc");
        new InventoryPresenter(2, Calls.of(InventoryPageView.class, view)).onData(params);
        InventoryResp page = view.await("showInventoryPage");
        // totalCount counts every match, not just the items on this page.
        assertEquals(2, page.totalCount);
        assertEquals("AK-47 | 二西莫夫 (破损不堪)", page.list.get(0).getMarket_name()); // the newer one first
        assertEquals("AK-47 | 红线 (久经沙场)", page.list.get(1).getMarket_name());
    }
}
