// 替身（stand-in）：SmartRefreshLayout 2.0.5 按旧 support 库编译，此类把其引用转给 androidx
package android.support.v4.app;

// 仅供 instanceof 判断；应用的 Activity 是 androidx 版，判断为 false
public class FragmentActivity extends androidx.fragment.app.FragmentActivity {

    private FragmentManager manager;

    // 旧描述符要求返回 android.support.v4.app.FragmentManager
    @Override
    public FragmentManager getSupportFragmentManager() {
        if (manager == null) {
            manager = new FragmentManager(super.getSupportFragmentManager());
        }
        return manager;
    }
}
