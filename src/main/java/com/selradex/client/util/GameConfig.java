/*
 * Holds static lookup tables for the supported games: the display order of game names, the sort
 * option keys, colors for each item quality label (as hex strings and as parsed color ints) and
 * logo resources keyed by a numeric game id. The static initializers fill all tables once, when
 * the class loads.
 */
package com.selradex.client.util;

import android.graphics.Color;

import com.selradex.client.R;

import java.util.HashMap;
import java.util.Map;

public class GameConfig {
    /* 支持游戏的顺序 */
    public static String[] gameNames = new String[]{"CSGO", "PUBG", "DOTA2"};
    /* 支持排序的名称 */
    public static String[] sortOptions = new String[]{"time_desc", "time_asc", "price_asc", "price_desc"};
    /* 品质默认颜色 */
    public static final Map<String, String> rarityColors = new HashMap<String, String>();
    /**
     * Holds the same labels and colors as rarityColors, already parsed with Color.parseColor; it
     * has no "default" entry, so an unknown label returns null here.
     */
    public static final Map<String, Integer> rarityColorInts = new HashMap<>();

    static {
        rarityColors.put("崭新出厂", "#0e7e12");
        rarityColors.put("略有磨损", "#5fb760");
        rarityColors.put("久经沙场", "#efac56");
        rarityColors.put("破损不堪", "#d75452");
        rarityColors.put("战痕累累", "#973b3a");
        rarityColors.put("无涂装", "#c0c0c0");
        // Eight hex digits are read as ARGB, so the leading 00 makes this fallback fully
        // transparent if it is parsed.
        rarityColors.put("default", "#00c0c0c0");

        rarityColorInts.put("崭新出厂", Color.parseColor("#0e7e12"));
        rarityColorInts.put("略有磨损", Color.parseColor("#5fb760"));
        rarityColorInts.put("久经沙场", Color.parseColor("#efac56"));
        rarityColorInts.put("破损不堪", Color.parseColor("#d75452"));
        rarityColorInts.put("战痕累累", Color.parseColor("#973b3a"));
        rarityColorInts.put("无涂装", Color.parseColor("#c0c0c0"));
    }

    /**
     * Keys are Integer ids, and an id that is not listed returns null rather than a fallback logo.
     */
    public static final Map<Integer, Integer> gameLogos = new HashMap<Integer, Integer>();

    static {
        gameLogos.put(730, R.mipmap.logo_csgo);
        gameLogos.put(578080, R.mipmap.logo_pubg);
        gameLogos.put(570, R.mipmap.logo_dota);
    }

}
