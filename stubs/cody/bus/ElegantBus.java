// 替身（stand-in）：ElegantBus 未在 Maven Central 提供，此为按调用方写的最小实现
package cody.bus;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字区分的事件总线，每个名字一个 LiveData；只收到订阅之后发出的事件（非粘性）
 */
public class ElegantBus {

    private static final Map<String, ElegantBus> BUSES = new HashMap<>();

    // 已发出的事件数（主线程里计数）
    private int count = 0;

    private final MutableLiveData<Object> liveData = new MutableLiveData<Object>() {
        @Override
        public void setValue(Object value) {
            count++;
            super.setValue(value);
        }
    };

    public static synchronized ElegantBus getDefault(String name) {
        ElegantBus bus = BUSES.get(name);
        if (bus == null) {
            bus = new ElegantBus();
            BUSES.put(name, bus);
        }
        return bus;
    }

    /**
     * 发送事件，任意线程可调
     */
    public void post(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    /**
     * 随 owner 生命周期订阅
     */
    public void observe(LifecycleOwner owner, final ObserverWrapper<Object> observer) {
        final int start = count;
        liveData.observe(owner, new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                if (count > start) {
                    observer.onChanged(value);
                }
            }
        });
    }
}
