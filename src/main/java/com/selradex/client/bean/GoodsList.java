package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GoodsList {
  private int totalCount;
  private int totalPage;
  private String currentPage;
  public List<Goods> list;
  private Object category;

  /**
   * Returns null when the JSON is malformed, because only JsonSyntaxException is caught and
   * printed, and for an empty body. Callers must check the result for null.
   */
  public static GoodsList parse(String response) {
    GoodsList result = null;
    Gson gson = new Gson();
    try {
      Type type = new TypeToken<HttpResult<GoodsList>>() {}.getType();
      HttpResult<GoodsList> httpResult = gson.fromJson(response, type);
      result = httpResult == null ? null : httpResult.getData();
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * True while a page after the current one exists. An unparsable currentPage counts as page 0.
   */
  public boolean hasMore() {
    return getCpage() < totalPage;
  }

  /**
   * currentPage arrives as a string. A null or non-numeric value yields 0 instead of throwing.
   */
  public int getCpage() {
    int cpage = 0;
    try {
      cpage = Integer.parseInt(currentPage);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cpage;

  }

  public void setTotalCount(int totalCount) {this.totalCount = totalCount;}

  public void setTotalPage(int totalPage) {this.totalPage = totalPage;}

  public void setCurrentPage(String currentPage) {this.currentPage = currentPage;}

  public void setCategory(Object category) {this.category = category;}

  public int getTotalCount() {return totalCount;}

  public int getTotalPage() {return totalPage;}

  public String getCurrentPage() {return currentPage;}

  public Object getCategory() {return category;}
}
