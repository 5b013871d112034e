/*
 * Parses one page of Want2BuyItem entries from an HttpResult JSON response. The paging fields come
 * from PageBean, and Gson fills them along with list because it reads superclass fields too.
 * Malformed JSON prints the error and yields null.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Want2BuyEntity extends PageBean {
    public List<Want2BuyItem> list;

    public static Want2BuyEntity parse(String json) {
        Want2BuyEntity data = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<HttpResult<Want2BuyEntity>>() {}.getType();
            HttpResult<Want2BuyEntity> httpResult = gson.fromJson(json, type);
            data = httpResult.getData();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return data;
    }
}
