// 替身（stand-in）：citypickerview（lljjcoder）未在 Maven Central 提供，此为按调用方写的最小实现
package com.lljjcoder.bean;

/** 市 */
public class CityBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
