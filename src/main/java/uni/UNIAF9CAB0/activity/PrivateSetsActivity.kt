/*
 * Shows two on/off switches backed by PermissionManagerUtils push settings: the message image for
 * setting 8 and the chat image for setting 9. initData reads each stored setting, sets its image
 * and copies it into a boolean flag. Each click then writes the opposite value back, flips the
 * flag and swaps the image. Between clicks the flags are the only record of the current state, so
 * they must stay in step with the stored settings.
 */
package uni.UNIAF9CAB0.activity

import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider

import com.zensatra.base.ext.click

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.PermissionManagerUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class PrivateSetsActivity:myBaseActivity() {

    private lateinit var viewModel: userViewModel
    /**
     * Both flags start true and are replaced by the stored values in initData; isQzOpen tracks
     * img_message and isZpOpen tracks img_chat.
     */
    private var isQzOpen = true
    private var isZpOpen = true

    override fun getLayoutID(): Int {
        return R.layout.private_sets_activity
    }

    override fun initView() {
        setWhiteTitle("隐私设置")
    }

    override fun initData() {
        if (PermissionManagerUtils.isOpenMessage(8)){
            findViewById<ImageView>(R.id.img_message).setImageResource(R.mipmap.push_bt_open)
            isQzOpen = true
        }else{
            findViewById<ImageView>(R.id.img_message).setImageResource(R.mipmap.push_bt_close)
            isQzOpen = false
        }
        if (PermissionManagerUtils.isOpenMessage(9)){
            findViewById<ImageView>(R.id.img_chat).setImageResource(R.mipmap.push_bt_open)
            isZpOpen = true
        }else{
            findViewById<ImageView>(R.id.img_chat).setImageResource(R.mipmap.push_bt_close)
            isZpOpen = false
        }
    }

    override fun initMonitor() {

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.img_message).click {
            // The setting, flag and image are changed together, so the next click toggles from the
            // new state.
            if (isQzOpen){
                PermissionManagerUtils.setPushSet(8,false)
                isQzOpen = false
                findViewById<ImageView>(R.id.img_message).setImageResource(R.mipmap.push_bt_close)
            }else{
                PermissionManagerUtils.setPushSet(8,true)
                isQzOpen = true
                findViewById<ImageView>(R.id.img_message).setImageResource(R.mipmap.push_bt_open)
            }
        }
        findViewById<ImageView>(R.id.img_chat).click {
            if (isZpOpen){
                PermissionManagerUtils.setPushSet(9,false)
                isZpOpen = false
                findViewById<ImageView>(R.id.img_chat).setImageResource(R.mipmap.push_bt_close)
            }else{
                PermissionManagerUtils.setPushSet(9,true)
                isZpOpen = true
                findViewById<ImageView>(R.id.img_chat).setImageResource(R.mipmap.push_bt_open)
            }
        }
    }
}
