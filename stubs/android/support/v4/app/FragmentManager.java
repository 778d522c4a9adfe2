// 替身（stand-in）：SmartRefreshLayout 2.0.5 按旧 support 库编译，此类把其引用转给 androidx
package android.support.v4.app;

import androidx.fragment.app.Fragment;

import java.util.List;

// 包住 androidx 的 FragmentManager，getFragments() 取其真实列表
public class FragmentManager extends androidx.fragment.app.FragmentManager {

    private final androidx.fragment.app.FragmentManager base;

    public FragmentManager(androidx.fragment.app.FragmentManager base) {
        this.base = base;
    }

    @Override
    public List<Fragment> getFragments() {
        return base.getFragments();
    }
}
