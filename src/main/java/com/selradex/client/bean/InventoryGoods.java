/*
 * Parses an inventory response whose data holds a list of RecoveryGoods plus inherited totals, and
 * can copy out just the selection totals.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class InventoryGoods extends RecoverySelectedResult {

  public List<RecoveryGoods> list;

  /**
   * Float.valueOf throws, uncaught, when totalPrice is null or not numeric.
   */
  public float getTotalPriceValue() {
    return Float.valueOf(totalPrice);
  }

  public static InventoryGoods parse(String response) {
    InventoryGoods result = null;
    Gson gson = new Gson();
    try {
      Type type = new TypeToken<HttpResult<InventoryGoods>>() {}.getType();
      HttpResult<InventoryGoods> httpResult = gson.fromJson(response, type);
      // An empty response makes Gson return null, so this getData call throws
      // NullPointerException, which the JsonSyntaxException catch does not cover.
      result = httpResult.getData();
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
    return result;
  }

  public RecoverySelectedResult getSelectedResult() {
    RecoverySelectedResult selectedResult = new RecoverySelectedResult();
    // Copies only totalPrice and selectCount; the list and paging numbers are not carried over.
    selectedResult.totalPrice = totalPrice;
    selectedResult.selectCount = selectCount;
    return selectedResult;
  }

  @Override
  public String toString() {
    return "InventoryGoods{" + "totalCount=" + totalCount + ", totalPage=" + totalPage + ", currentPage=" + currentPage
        + ", totalPrice='" + totalPrice + '\'' + ", selectCount=" + selectCount + '}';
  }
}
