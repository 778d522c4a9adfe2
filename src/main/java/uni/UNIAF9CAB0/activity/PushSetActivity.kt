/*
 * Shows six push-notification switches as images and keeps each one in step with a setting stored
 * through PermissionManagerUtils under keys 1 to 6. initData reads every stored value, picks the
 * open or closed image, and copies the value into a matching boolean field. The click handlers in
 * initListener then flip that field, write the new value back with setPushSet and swap the image.
 * Because each handler decides what to write from its field alone, the fields must match storage
 * before any tap.
 */
package uni.UNIAF9CAB0.activity

import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.click
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.PermissionManagerUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class PushSetActivity : myBaseActivity() {
    /**
     * There is one cached switch state for each key from 1 to 6, in declaration order. They start
     * true and hold stored values only after initData has run. A tap before then would write false
     * whatever storage holds.
     */
    private  var isMessageOpen=true
    private  var isChatMessageOpen=true
    private  var isTopMessgeOpen=true
    private  var isGwMessageOpen=true
    private  var isFlMessageOpen=true
    private  var isContentMessageOpen=true
    /**
     * Set in initViewModel from a provider scoped to this activity. It is lateinit, so reading it
     * before that call throws.
     */
    private lateinit var viewModel: userViewModel

    override fun initView() {
       setWhiteTitle("消息推送设置")
    }

    /**
     * Each block asks isOpenMessage about one key. For example, if key 2 is stored off, img_chat
     * shows push_bt_close and isChatMessageOpen becomes false, so the first tap later turns that
     * setting on.
     */
    override fun initData() {
        if (PermissionManagerUtils.isOpenMessage(1)){
            // The ImageViews are looked up by id in push_set_activity. An id missing from that
            // layout would make findViewById return null, and this call would throw.
            findViewById<ImageView>(R.id.img_message).setImageResource(R.mipmap.push_bt_open)
            isMessageOpen=true
        }else{
            findViewById<ImageView>(R.id.img_message).setImageResource(R.mipmap.push_bt_close)
            isMessageOpen=false
        }
        if (PermissionManagerUtils.isOpenMessage(2)){
            findViewById<ImageView>(R.id.img_chat).setImageResource(R.mipmap.push_bt_open)
            isChatMessageOpen=true
        }else{
            findViewById<ImageView>(R.id.img_chat).setImageResource(R.mipmap.push_bt_close)
            isChatMessageOpen=false
        }
        if (PermissionManagerUtils.isOpenMessage(3)){
            findViewById<ImageView>(R.id.img_top_message).setImageResource(R.mipmap.push_bt_open)
            isTopMessgeOpen=true
        }else{
            findViewById<ImageView>(R.id.img_top_message).setImageResource(R.mipmap.push_bt_close)
            isTopMessgeOpen=false
        }
        if (PermissionManagerUtils.isOpenMessage(4)){
            isGwMessageOpen=true
            findViewById<ImageView>(R.id.img_gw_suggest).setImageResource(R.mipmap.push_bt_open)
        }else{
            isGwMessageOpen=false
            findViewById<ImageView>(R.id.img_gw_suggest).setImageResource(R.mipmap.push_bt_close)
        }
        if (PermissionManagerUtils.isOpenMessage(5)){
            findViewById<ImageView>(R.id.img_fl_suggest).setImageResource(R.mipmap.push_bt_open)
            isFlMessageOpen=true
        }else{
            findViewById<ImageView>(R.id.img_fl_suggest).setImageResource(R.mipmap.push_bt_close)
            isFlMessageOpen=false
        }
        if (PermissionManagerUtils.isOpenMessage(6)){
            findViewById<ImageView>(R.id.img_content_fd).setImageResource(R.mipmap.push_bt_open)
            isContentMessageOpen=true
        }else{
            findViewById<ImageView>(R.id.img_content_fd).setImageResource(R.mipmap.push_bt_close)
            isContentMessageOpen=false

        }
    }

    /**
     * Every handler takes the same three steps: it stores the opposite of its cached flag, puts
     * that opposite into the flag, then shows the matching image. Storage is never read again
     * here.
     */
    override fun initListener() {

        findViewById<ImageView>(R.id.img_message).click {
            if (isMessageOpen){
                // For example, with isMessageOpen true, a tap stores false for key 1 and shows
                // push_bt_close. The next tap stores true and shows push_bt_open.
                PermissionManagerUtils.setPushSet(1,false)
                isMessageOpen=false
                findViewById<ImageView>(R.id.img_message).setImageResource(R.mipmap.push_bt_close)
            }else{
                PermissionManagerUtils.setPushSet(1,true)
                isMessageOpen=true
                findViewById<ImageView>(R.id.img_message).setImageResource(R.mipmap.push_bt_open)
            }

        }
        findViewById<ImageView>(R.id.img_chat).click {
            if (isChatMessageOpen){
                PermissionManagerUtils.setPushSet(2,false)
                isChatMessageOpen=false
                findViewById<ImageView>(R.id.img_chat).setImageResource(R.mipmap.push_bt_close)
            }else{
                PermissionManagerUtils.setPushSet(2,true)
                isChatMessageOpen=true
                findViewById<ImageView>(R.id.img_chat).setImageResource(R.mipmap.push_bt_open)
            }

        }
        findViewById<ImageView>(R.id.img_top_message).click {
            if (isTopMessgeOpen){
                PermissionManagerUtils.setPushSet(3,false)
                isTopMessgeOpen=false
                findViewById<ImageView>(R.id.img_top_message).setImageResource(R.mipmap.push_bt_close)
            }else{
                PermissionManagerUtils.setPushSet(3,true)
                isTopMessgeOpen=true
                findViewById<ImageView>(R.id.img_top_message).setImageResource(R.mipmap.push_bt_open)
            }

        }
        findViewById<ImageView>(R.id.img_gw_suggest).click {
            if (isGwMessageOpen){
                PermissionManagerUtils.setPushSet(4,false)
                isGwMessageOpen=false
                findViewById<ImageView>(R.id.img_gw_suggest).setImageResource(R.mipmap.push_bt_close)
            }else{
                PermissionManagerUtils.setPushSet(4,true)
                isGwMessageOpen=true
                findViewById<ImageView>(R.id.img_gw_suggest).setImageResource(R.mipmap.push_bt_open)
            }

        }
        findViewById<ImageView>(R.id.img_fl_suggest).click {
            if (isFlMessageOpen){
                PermissionManagerUtils.setPushSet(5,false)
                isFlMessageOpen=false
                findViewById<ImageView>(R.id.img_fl_suggest).setImageResource(R.mipmap.push_bt_close)
            }else{
                PermissionManagerUtils.setPushSet(5,true)
                isFlMessageOpen=true
                findViewById<ImageView>(R.id.img_fl_suggest).setImageResource(R.mipmap.push_bt_open)
            }

        }

        // Key 6 toggles like the others. Each key number here must equal the one read in initData,
        // or the switch would show one setting and change another.
        findViewById<ImageView>(R.id.img_content_fd).click {
            if (isContentMessageOpen){
                PermissionManagerUtils.setPushSet(6,false)
                isContentMessageOpen=false
                findViewById<ImageView>(R.id.img_content_fd).setImageResource(R.mipmap.push_bt_close)
            }else{
                PermissionManagerUtils.setPushSet(6,true)
                isContentMessageOpen=true
                findViewById<ImageView>(R.id.img_content_fd).setImageResource(R.mipmap.push_bt_open)
            }

        }

    }


    /**
     * Nothing is observed here. The switch states come straight from PermissionManagerUtils, not
     * through viewModel.
     */
    override fun initMonitor() {

    }

    /**
     * Supplies the layout that must contain all six ImageView ids used above.
     */
    override fun getLayoutID(): Int {
       return R.layout.push_set_activity
    }

    override fun initViewModel() {
        viewModel=ViewModelProvider(this).get(userViewModel::class.java)

    }
}
