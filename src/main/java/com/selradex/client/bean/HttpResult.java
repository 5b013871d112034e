package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The envelope of every answer: {"code": 0, "msg": "...", "data": ...}; code 0 is success.
 */
public class HttpResult<T> {
    public static final int CODE_SUCCESS = 0;

    /**
     * Stays -1 until parsed, so an envelope never read counts as a failure.
     */
    private int code = -1;
    private String msg;
    private T data;

    /**
     * Reads the code and the message and leaves data unbound; never returns null, and malformed
     * JSON gives a failure that says so.
     */
    public static HttpResult parse(String json) {
        HttpResult result = new HttpResult();
        try {
            JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
            // A missing code makes get return null, and getAsInt then throws. The catch turns
            // this, malformed JSON and a non-object body into a failure.
            result.code = obj.get("code").getAsInt();
            JsonElement msg = obj.get("msg");
            // An absent or JSON-null msg becomes empty text, so a parsed msg is never null.
            result.msg = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
        } catch (RuntimeException e) {
            result.code = -1;
            result.msg = "数据解析错误";
        }
        return result;
    }

    /**
     * The data of the envelope as a string: the text itself, or the JSON of an object or array.
     */
    public static String parseStringData(String json) {
        try {
            JsonElement data = new JsonParser().parse(json).getAsJsonObject().get("data");
            if (data == null || data.isJsonNull()) {
                return null;
            }
            // "data":"abc" gives abc and "data":5 gives 5. "data":{"a":1} gives the text {"a":1}.
            return data.isJsonPrimitive() ? data.getAsString() : new Gson().toJson(data);
        } catch (RuntimeException e) {
            // Malformed JSON or a non-object body gives null, as absent data does.
            return null;
        }
    }

    public boolean isSuccIgnoreBody() {
        return code == CODE_SUCCESS;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
