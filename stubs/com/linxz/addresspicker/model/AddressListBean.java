// 替身（stand-in）：AddressPicker（linxz）没有已发布的制品，此为按调用方写的最小实现
package com.linxz.addresspicker.model;

import java.io.Serializable;

/** 一级地址（省/市/区/街道） */
public class AddressListBean implements Serializable {

    private int id;
    private String name;

    public AddressListBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
