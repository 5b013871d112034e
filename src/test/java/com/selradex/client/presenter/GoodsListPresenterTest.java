/*
 * Loads goods lists through GoodsListPresenter from the market server and checks what reaches the
 * view. The first load filters by category and sorts by ascending price; the second narrows the
 * same parameters with a name search. The map is reused, so the second load keeps the category and
 * sort and changes only market_name.
 */
package com.selradex.client.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selradex.client.TestSupport;
import com.selradex.client.bean.Goods;
import com.selradex.client.bean.GoodsList;
import com.selradex.client.util.RequestParams;
import com.selradex.client.view.GoodsListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsListPresenterTest {

    @Test
    public void listsTheGoodsOfACategorySortedByPrice() {
        TestSupport.startServer();
        Calls view = new Calls();
        GoodsListPresenter presenter = new GoodsListPresenter(Calls.of(GoodsListView.class, view));
        Map<String, String> params = RequestParams.create();
        params.put("app_id", "730");
        params.put("page", "1");
        params.put("category_id", "1"); // rifles: the AK-47 and M4A4 sub-categories
        params.put("market_name", "");
        params.put("sort", "price_asc");
        presenter.loadGoodsList(params);
        GoodsList rifles = view.await("showGoodsList");
        assertEquals(5, rifles.getTotalCount());
        // Each item must belong to one of the two sub-categories and cost no less than the one
        // before it; the first item has nothing to compare against.
        for (int i = 0; i < rifles.list.size(); i++) {
            Goods g = rifles.list.get(i);
            assertTrue(g.getMarket_name(), g.getMarket_name().matches("(AK-47|M4A4) \\|.*"));
            assertTrue(i == 0 || rifles.list.get(i - 1).getPriceValue() <= g.getPriceValue());
        }

        params.put("market_name", "红线");
        presenter.loadGoodsList(params);
        GoodsList found = view.await("showGoodsList");
        assertEquals(1, found.list.size());
        assertEquals("AK-47 | 红线 (久经沙场)", found.list.get(0).getMarket_name());
        // The match must also report at least one listing on sale.
        assertTrue(found.list.get(0).getSell_num() > 0);
    }
}
