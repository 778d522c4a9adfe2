/*
 * Receives the Umeng verify token results and hands each one, with its raw string, to a Runnable
 * posted on the UI thread; a failure also closes the loading dialog before posting.
 */
package uni.UNIAF9CAB0.activity

import com.umeng.umverify.listener.UMTokenResultListener

class MainActivityMTokenListenerClosure(val mainActivity: MainActivity): UMTokenResultListener {

    override fun onTokenSuccess(ret: String) {
        mainActivity.runOnUiThread(MainActivityMTokenListenerOnTokenSuccessClosure1x1(mainActivity, ret))
    }

    override fun onTokenFailed(ret: String) {
        mainActivity.dismissLoadingDialog()
        mainActivity.runOnUiThread(MainActivityMTokenListenerOnTokenFailedClosure1x1(mainActivity, ret))
    }

}
