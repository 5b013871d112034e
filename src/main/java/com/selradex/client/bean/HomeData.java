/*
 * Holds three public lists, banners, hotGoods and services, and the constructor fills each with
 * three plain Object entries, so every new instance starts with three of each.
 */
package com.selradex.client.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeData {
  public List<Object> banners = new ArrayList<>();
  public List<Object> hotGoods;
  public List<Object> services;
  public HomeData(){

    banners.add(new Object());
    banners.add(new Object());
    banners.add(new Object());
    hotGoods = new ArrayList<>();
    hotGoods.add(new Object());
    hotGoods.add(new Object());
    hotGoods.add(new Object());

    services = new ArrayList<>();
    services.add(new Object());
    services.add(new Object());
    services.add(new Object());

  }

}
