/*
 * Holds two fixed HTTP endpoint strings named for city and IP lookups.
 */
package com.brivozo.ad.game.unity.api;

public class Api {

    public static final String CITY = "http://api01.aliyun.venuscn.com/ip";
    public static final String IP_SOHU = "http://pv.sohu.com/cityjson?ie=utf-8";


}
