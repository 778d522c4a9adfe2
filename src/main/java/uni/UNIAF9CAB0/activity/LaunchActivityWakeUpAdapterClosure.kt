/*
 * Receives Xinstall wake-up callbacks and reads the channel code, two extra-data entries, the time
 * span and the first-fetch flag from each.
 */
package uni.UNIAF9CAB0.activity

import com.xinstall.listener.XWakeUpAdapter
import com.xinstall.model.XAppData

/**
 * The internal constructor keeps instantiation inside this module.
 */
class LaunchActivityWakeUpAdapterClosure internal constructor() : XWakeUpAdapter() {

    override fun onWakeUp(appData: XAppData) {
        val channelCode = appData.getChannelCode()
        val extraData = appData.getExtraData()
        val uo = extraData["uo"]
        val co = extraData["co"]
        val timeSpan = appData.getTimeSpan()
        val fromNewInstall = appData.isFirstFetch()
    }

}
