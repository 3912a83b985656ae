package com.brivozo.ad.game.http.listener;

public interface HttpRxListener<T> {

    /**
     * @param t            响应数据
     * @param isSuccess    是否成功
     * @param responseCode 响应码
     */
    void httpResponse(T t, boolean isSuccess, int responseCode);

}
