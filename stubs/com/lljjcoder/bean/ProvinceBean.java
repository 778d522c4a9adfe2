// 替身（stand-in）：citypickerview（lljjcoder）未在 Maven Central 提供，此为按调用方写的最小实现
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/** 省（由城市 JSON 解析而来） */
public class ProvinceBean {

    private String id;
    private String name;
    private List<CityBean> cityList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
