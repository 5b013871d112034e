/*
 * Holds one page of inventory items with its paging numbers, parsed from an HttpResult wrapper.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class InventoryResp {

  public int totalCount;
  public int limit;
  public String currentPage;
  public int nextPage;
  public int totalPage;
  public List<GoodsDetailInfo> list;

  @Override
  public String toString() {
    return "InventoryResp{" + "totalCount=" + totalCount + ", limit=" + limit + ", currentPage='" + currentPage + '\''
        + ", nextPage=" + nextPage + ", totalPage=" + totalPage + '}';
  }

  /**
   * Returns 0 when currentPage is null or not an integer.
   */
  public int getCpage() {
    int cpage = 0;
    try {
      cpage = Integer.valueOf(currentPage);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cpage;

  }

  public static InventoryResp parse(String response) {
    InventoryResp result = null;
    Gson gson = new Gson();
    try {
      Type type = new TypeToken<HttpResult<InventoryResp>>() {}.getType();
      HttpResult<InventoryResp> httpResult = gson.fromJson(response, type);
      // As in InventoryGoods.parse, only JsonSyntaxException is caught, and an empty response
      // leaves httpResult null.
      result = httpResult.getData();
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * True only when the parsed page equals totalPage. currentPage "3" with totalPage 3 gives true,
   * and an unparsable page with totalPage 0 also gives true, because both are 0.
   */
  public boolean lastPage() {
    return getCpage() == totalPage;
  }

}
