/*
 * Models a trade offer notice with its id, status, message and remaining time, and maps status
 * codes to display texts. getStatusString looks the instance status up in the shared
 * STATUS_STRINGS table. parse and parseOne read a list or a single notice from the data of an
 * HttpResult envelope.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeNotice extends BaseBean{
    /**
     * Initialized before the static blocks below run, since class initialization goes in source
     * order.
     */
    public static int STATUS_SUCC = 2,
            STATUS_SENDIN = -1,
            STATUS_FINISH = 3,
            STATUS_TIMEOUT = -100;
	/**
	 * Codes -9 and 12 share one text; every key and text of STATUS_ERROR also appears here.
	 */
	public static Map<Integer, String> STATUS_STRINGS = new HashMap<Integer, String>();
	
	static{
		STATUS_STRINGS.put(STATUS_SENDIN, "正在发送报价");
        STATUS_STRINGS.put(STATUS_SUCC, "报价成功,点击处理");
		STATUS_STRINGS.put(-9, "正在确认取回报价");
		STATUS_STRINGS.put(12, "正在确认取回报价");
        STATUS_STRINGS.put(STATUS_FINISH, "报价成功，点击关闭");
        STATUS_STRINGS.put(-2, "饰品不存在");
        STATUS_STRINGS.put(6, "报价取消，点击关闭");
        STATUS_STRINGS.put(7, "报价拒绝，点击关闭");
        STATUS_STRINGS.put(8, "报价错误,点击关闭");
        STATUS_STRINGS.put(11, "交易暂挂,点击关闭");
        STATUS_STRINGS.put(STATUS_TIMEOUT, "报价超时,点击关闭");
        STATUS_STRINGS.put(-4, "交易链接错误或其他错误");
		
	}
	 
	/**
	 * A subset of STATUS_STRINGS with identical texts; STATUS_SENDIN, STATUS_SUCC, STATUS_FINISH,
	 * -9 and 12 are left out.
	 */
	public static Map<Integer, String> STATUS_ERROR = new HashMap<Integer, String>();
	static{
        STATUS_ERROR.put(-2, "饰品不存在");
        STATUS_ERROR.put(6, "报价取消，点击关闭");
        STATUS_ERROR.put(7, "报价拒绝，点击关闭");
        STATUS_ERROR.put(8, "报价错误,点击关闭");
        STATUS_ERROR.put(11, "交易暂挂,点击关闭");
        STATUS_ERROR.put(STATUS_TIMEOUT, "报价超时,点击关闭");
        STATUS_ERROR.put(-4, "交易链接错误或其他错误");
	}
	
	/**
	 * Unknown codes get the fallback text: status 5 is not a key, so "正在处理" is returned, while
	 * STATUS_SUCC returns its mapped text. The int status is boxed to Integer for the lookup.
	 */
	public String getStatusString(){
        return STATUS_STRINGS.containsKey(status) ? STATUS_STRINGS.get(status) : "正在处理";
	}
	
	private String tradeOfferId;
	public void setTradeOfferId(String tradeOfferId){
		this.tradeOfferId = tradeOfferId;
	}
	private int userTradeId;
	public void setUserTradeId(int userTradeId){
		this.userTradeId = userTradeId;
	}
	private int status;
	public void setStatus(int status){
		this.status = status;
		
    }
	private String message;
	public void setMessage(String message){
		this.message = message;
	}
	private int leftTime;
	public void setLeftTime(int leftTime){
		this.leftTime = leftTime;
	}
	
	public String getTradeOfferId(){
		return this.tradeOfferId;
	}
	public int getUserTradeId(){
		return this.userTradeId;
	}
	public int getStatus(){
		return this.status;
	}
	public String getMessage(){
		return this.message;
	}
	public int getLeftTime(){
		return this.leftTime;
	}
	
	
	public static List<TradeNotice> parse(String json){
		List<TradeNotice> bean = null;
		try{
			Type jsonType = new TypeToken<HttpResult<List<TradeNotice>>>() {}.getType();
			HttpResult<List<TradeNotice>> result = new Gson().fromJson(json, jsonType);
			bean = result.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * Same as parse, but for a response whose data is a single object rather than an array.
	 */
	public static TradeNotice parseOne(String json){
		TradeNotice bean = null;
		try{
			Type jsonType = new TypeToken<HttpResult<TradeNotice>>() {}.getType();
			HttpResult<TradeNotice> result = new Gson().fromJson(json, jsonType);
			bean = result.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return bean;
	}
}
