/*
 * Wraps an AMap location client as an RxJava Observable that emits every location the client
 * reports. Subscribing registers a listener and starts locating. Disposing the subscription stops
 * the client, destroys it and removes the listener.
 */
package uni.UNIAF9CAB0.utils

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class LocationObservable(private val client: AMapLocationClient) : Observable<AMapLocation?>() {
    override fun subscribeActual(observer: Observer<in AMapLocation?>) {
        val listener = Listener(client, observer)
        // onSubscribe is called before starting the client, so the observer can dispose before any
        // location arrives.
        observer.onSubscribe(listener)
        client.setLocationListener(listener)
        client.startLocation()
    }

    class Listener(
        private val client: AMapLocationClient,
        private val observer: Observer<in AMapLocation?>
    ) : MainThreadDisposable(),
        AMapLocationListener {
        /**
         * MainThreadDisposable runs this on the main thread, even when dispose is called from
         * another thread.
         */
        override fun onDispose() {
            client.stopLocation()
            client.onDestroy()
            client.setLocationListener(null)
        }

        override fun onLocationChanged(aMapLocation: AMapLocation) {
            // Locations arriving after dispose are dropped. The stream never completes or errors
            // on its own.
            if (isDisposed) return
            // Failed locations are emitted too; subscribers check the error code
            if (aMapLocation.errorCode == 0) {
                observer.onNext(aMapLocation)
            } else {
                observer.onNext(aMapLocation)
            }
        }
    }
}
