package com.brivozo.ad.game.http.model;

/**
 * 接口返回的外层: code 为 200 时 data 有效
 */
public class BaseModel<T> {
    public int code;
    public T data;

    @Override
    public String toString() {
        return "BaseModel{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
