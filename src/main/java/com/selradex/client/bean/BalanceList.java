/*
 * Holds one page of balance entries with paging counters, and parses it from a JSON envelope.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class BalanceList  {
    public List<BalanceDetail> list;
    public int totalPage;
    public int currentPage;
    public int totalCount;

    /**
     * True while the current page is below the total: page 2 of 5 gives true, and page 5 of 5
     * gives false.
     */
    public boolean hasMore(){
        return getCpage()<totalPage;
    }

    public int getCpage(){
        int count = 0;
        try{
            count = currentPage;
        }catch (Exception e){
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns null on malformed JSON, as the other bean parsers do.
     */
    public static BalanceList parse(String jsonstr){
        BalanceList result = null;
        try {
            Type type = new TypeToken<HttpResult<BalanceList>>() {}.getType();
            HttpResult<BalanceList> httpResult = new Gson().fromJson(jsonstr,type);
            result = httpResult.getData();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }
}
