// 替身（stand-in）：AddressPicker（linxz）没有已发布的制品，此为按调用方写的最小实现
package com.linxz.addresspicker;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 地址选择页；调用方只用其请求码识别返回结果
 * （结果 Intent 中 province/city/country/street 为 AddressListBean）
 */
public class AddressPickerSimpleActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 0x1A01;
}
