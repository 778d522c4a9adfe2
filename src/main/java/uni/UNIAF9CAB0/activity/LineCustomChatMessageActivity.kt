/*
 * Runs an online customer-service chat screen. initView starts a polling job that calls initData
 * with an interval of 2000, and initData requests the chat history and recolors the send button by
 * user type. The history observer puts each successful result into the adapter, and a sent message
 * goes through addLineChatMessage, whose success clears the input and reloads. The shared isToEnd
 * flag scrolls the list to its end only on the first load and after a send.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.github.privifen.kit.coroutines.Interval
import com.github.privifen.kit.coroutines.Run
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.custom_chat_message_activity.*
import kotlinx.coroutines.Job
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.LineCustomDetailMessageAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.LineCustomChatDetailModel
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 *  @Description:    在线聊天页面
 */
class LineCustomChatMessageActivity :
    myBaseActivity() {
  private lateinit var viewModel: userViewModel

  private val mList = mutableListOf<LineCustomChatDetailModel>()
  private val listAdapter: LineCustomDetailMessageAdapter by lazy { LineCustomDetailMessageAdapter(mList) }

  override fun getLayoutID(): Int {
    return R.layout.custom_chat_message_activity
  }

  private var mjob: Job? = null
  /**
   * Starts true so the first history load scrolls to the bottom. It is cleared after each
   * successful load and set again after a send.
   */
  var isToEnd = true
  override fun initView() {
    setWhiteTitle("在线客服")
    chat_rv.adapter = listAdapter

    // Cancels any earlier polling job so a repeated initView does not leave two loops refreshing.
    mjob?.cancel()
    // 每 2 秒轮询一次聊天记录
    mjob = Run.onIOInterval(object : Interval {
      override fun tick(index: Int) {
        initData()
      }

      override fun cancel() {
      }

      override fun finish() {
      }
    }, 2000)
  }

  override fun initData() {
    viewModel.lineCustomChatDetail()

    changeStatus()
  }

  override fun initMonitor() {
    //添加聊天信息
    viewModel.addLineChatMessageData.observe(this) {
      when (it) {
        is VmState.Loading -> {
          showLoadingDialog()
        }

        is VmState.Success -> {
          val listResult = it.data

          eit.setText("")
          // Set before reloading so the next history result scrolls to its end.
          isToEnd = true
          initData()
          dismissLoadingDialog()
        }

        is VmState.Error -> {
          if (it.error.errorMsg != "") {
            showToast(it.error.errorMsg)
          }
          dismissLoadingDialog()
        }
      }
    }


    //获取聊天信息
    viewModel.lineCustomChatDetailData.observe(this) {
      when (it) {
        is VmState.Loading -> {
        }

        is VmState.Success -> {
          val listResult = it.data

          if (listResult != null) {
            listAdapter.setList(listResult)

            if (isToEnd) {
              // With 12 messages this scrolls to index 11, the last item.
              chat_rv.scrollToPosition(listResult.size - 1)
            }
            // Later polls keep the user's position instead of jumping to the bottom.
            isToEnd = false
          }
        }

        is VmState.Error -> {
          if (it.error.errorMsg != "") {
            showToast(it.error.errorMsg)
          }
        }
      }
    }


  }

  /**
   *  @Description:    状态颜色变换
   */
  private fun changeStatus() {

    if (app.userType == "1") {
      send.setBackgroundColor(color(this, R.color.qzColor))
    } else {
      send.setBackgroundColor(color(this, R.color.zpColor))
    }


  }

  override fun initListener() {
    send.click {
      val content = eit.text.toString().trim()
      // The limit applies to the trimmed text. Whitespace-only input becomes empty and gets the
      // prompt below.
      if (content.length > 200) {
        showToast("发送内容过长，不得超过200字")
        return@click
      }
      if (content != "") {

        viewModel.addLineChatMessage(content)
      } else {
        showToast("请输入发送内容")
      }
    }
  }

  override fun initViewModel() {
    viewModel = ViewModelProvider(this).get(userViewModel::class.java)

  }


  override fun onDestroy() {
    // Stops polling so ticks no longer request history after the screen is destroyed.
    mjob?.cancel()
    mjob = null
    super.onDestroy()
  }

  override fun getBundleExtras(extras: Bundle?) {

  }

}
