// 替身（stand-in）：AndroidPicker（gzu-liyujiang）未在 Maven Central 提供，此为按调用方写的最小实现
package com.github.gzuliyujiang.wheelpicker.contract;

import java.util.List;

/**
 * 三级联动数据：第二、三级按上级选中位置提供
 */
public interface LinkageProvider {

    /** 是否显示第三级 */
    boolean thirdLevelVisible();

    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);

    List<?> linkageThirdData(int firstIndex, int secondIndex);
}
