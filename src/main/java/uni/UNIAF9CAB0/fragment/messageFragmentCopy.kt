/*
 * Shows a paged chat-message list whose list type and adapter are chosen by app.userType ("1"
 * selects the Qz list, anything else the other one). Initial load, showing the fragment, onResume,
 * the "updateMessage" bus event, pull-to-refresh and load-more all set the page on the shared
 * requestModel and call the view model. The two observers in initViewModel then replace or append
 * the matching list, update hasMore and call stopLoad. viewModel must be assigned by initViewModel
 * before any request method runs, or the lateinit access throws.
 */
package uni.UNIAF9CAB0.fragment

import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.color
import com.zensatra.base.ext.runOnUIThread
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.MyDividerItemDecoration
import kotlinx.android.synthetic.main.messagefragment_copy.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.adapter.ChatMessageListAdapter
import uni.UNIAF9CAB0.adapter.ChatMessageQzListAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.ChatMessageListModel
import uni.UNIAF9CAB0.model.ChatMessageQzListModel
import uni.UNIAF9CAB0.model.ChatPageRequestModel
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 消息界面
 */
class messageFragmentCopy : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {

  var lastTime = 0L


  private lateinit var viewModel: userViewModel
  /**
   * Remembers which user type the list currently shows, so the request methods can swap the
   * RecyclerView adapter when app.userType has changed since the last request.
   */
  var userType: String = app.userType

  private val mList: MutableList<ChatMessageListModel.ChatMessageData> = ArrayList()
  private val mQzList: MutableList<ChatMessageQzListModel.ChatMessageQzData> = ArrayList()

  /**
   * Shared by both lists and written by whichever observer fires last; load-more uses it to decide
   * whether another page exists.
   */
  internal var hasMore = false
  private val zpListAdapter by lazy { ChatMessageListAdapter(mList) }
  private val qzListAdapter by lazy { ChatMessageQzListAdapter(mQzList) }
  /**
   * One request model serves both lists, so they share the same page counter and row count.
   */
  private val requestModel: ChatPageRequestModel by lazy(MessageFragmentCopyRequestModelClosure2)
  val minTime = 700L

  override fun initViewModel() {
    viewModel = ViewModelProvider(this).get(userViewModel::class.java)

    viewModel.run {
      getChatMessageListData.observe(this@messageFragmentCopy, Observer {
        when (it) {
          is VmState.Success -> {
            try {
              it.data?.let {
                // Later pages are appended. Page 1 clears the list first, so a refresh replaces
                // the old items instead of duplicating them.
                if (requestModel.page != 1) {
                  mList.addAll(it.pageList)
                  zpListAdapter.setList(mList)
                } else {
                  mList.clear()
                  mList.addAll(it.pageList)
                  zpListAdapter.setList(mList)
                }
                // A full page means more may follow. For example, with rows 10, a page of 10 items
                // sets true and a page of 7 sets false.
                hasMore = it.pageList.size >= requestModel.rows
              }
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
          is VmState.Error -> {
            // Undoes the increment that onLoadMore made, so the next load-more asks for the same
            // page again. Page 1 is never lowered.
            if (requestModel.page > 1) requestModel.page--
            if (it.error.errorMsg != "") {
              showToast(it.error.errorMsg)
            }
          }
          is VmState.Loading -> {
          }
        }
        // Every state except Loading, including Success with null data, ends the refresh or load
        // indicators through stopLoad with the current list and adapter.
        if (it !is VmState.Loading) stopLoad(
          mList,
          zpListAdapter,
          stateLayout,
          srl_content
        )
      })

      // Mirrors the observer above for the Qz list, its adapter and the same shared page counter
      // and hasMore flag.
      getChatMessageQzListData.observe(this@messageFragmentCopy, Observer {
        when (it) {
          is VmState.Success -> {
            try {
              it.data?.let {

                if (requestModel.page != 1) {
                  mQzList.addAll(it.pageList)
                  qzListAdapter.setList(mQzList)
                } else {
                  mQzList.clear()
                  mQzList.addAll(it.pageList)
                  qzListAdapter.setList(mQzList)
                }
                hasMore = it.pageList.size >= requestModel.rows
              }
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
          is VmState.Error -> {
            if (requestModel.page > 1) requestModel.page--
            if (it.error.errorMsg != "") {
              showToast(it.error.errorMsg)
            }
          }
          is VmState.Loading -> {
          }
        }
        if (it !is VmState.Loading) stopLoad(
          mQzList,
          qzListAdapter,
          stateLayout,
          srl_content
        )
      })
    }
  }

  override fun initView() {
    chat_rv.addItemDecoration(MyDividerItemDecoration(requireActivity()))
    srl_content.setOnRefreshListener(this)
    srl_content.setOnLoadMoreListener(this)
    // Sets the initial adapter from the cached userType. Later switches happen only inside the
    // request methods.
    if (userType == "1") {
      chat_rv.adapter = qzListAdapter
    } else {
      chat_rv.adapter = zpListAdapter
    }
    changeStatus()
    //监听消息更新
    ElegantBus.getDefault("updateMessage").observe(this, object : ObserverWrapper<Any>() {
      override fun onChanged(t: Any?) {
        if (app.isLogin()) {
          requestUpdateData(true)
        } else {

          stateLayout?.state = 1
        }
      }
    })
  }

  /**
   * Reads app.userType directly rather than the cached field, so the title colour follows the
   * current type even before a request swaps the adapter.
   */
  private fun changeStatus() {
    if (app.userType == "1") {
      setBuleTitle("消息")
    } else {
      setWhiteTitle("消息")
    }
  }

  override fun initData() {
    // Both branches touch views, so the work is posted to the UI thread.
    runOnUIThread {
      if (app.isLogin()) {
        requestUpdateData(false)
      } else {

        stateLayout?.state = 1
      }
    }
  }

  /**
   * Always restarts at page 1. If the user type changed since the last request, it swaps the
   * adapter before requesting, so the observer's results land in the list that is on screen.
   */
  private fun requestUpdateData(isFocusRequest: Boolean) {
    if (app.userType == "1") {
      if (userType != app.userType) {
        chat_rv?.adapter = qzListAdapter
      }
      userType = app.userType
      requestModel.page = 1
      Log.e("syy", "syy===requestUpdateData ")

      viewModel.getChatMessageQzList(requestModel)
    } else {
      if (userType != app.userType) {
        chat_rv?.adapter = zpListAdapter
      }
      userType = app.userType
      requestModel.page = 1
      Log.e("syy", "syy===requestUpdateData ")
      viewModel.getChatMessageList(requestModel)
    }
  }

  /**
   * Keeps the page that onRefresh or onLoadMore has just set. Apart from that, it follows the same
   * adapter swap and dispatch by user type.
   */
  private fun requestData() {
    if (app.userType == "1") {
      if (userType != app.userType) {
        chat_rv?.adapter = qzListAdapter
      }
      userType = app.userType
      viewModel.getChatMessageQzList(requestModel)
    } else {
      if (userType != app.userType) {
        chat_rv?.adapter = zpListAdapter
      }
      userType = app.userType
      viewModel.getChatMessageList(requestModel)
    }
  }

  override fun onResume() {
    try {

      changeStatus()
      // Reloads only while the host's selected position is 2. If the host is not a MainActivity,
      // the cast throws, and the catch still lets super.onResume run.
      if ((mContext as MainActivity).currentSelectPosition == 2) {
        initData()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    super.onResume()
  }

  override fun onPause() {
    super.onPause()
  }

  override fun initListener() {

    // Both adapters get click listeners, whichever one is currently attached.
    zpListAdapter.setOnItemClickListener(MessageFragmentCopyInitListenerClosure(this))

    qzListAdapter.setOnItemClickListener(MessageFragmentCopyInitListenerClosure2(this))
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (hidden) {
      Log.e("syy", "syy====hidden")

    } else {
      // When the fragment becomes visible again, it refreshes the title colour and reloads page 1.
      changeStatus()
      Log.e("syy", "syy====show")
      initData()
    }
  }

  fun setHeadVisibility(status: Int = View.VISIBLE) {
    base_head.visibility = status
    if (status == View.VISIBLE) {
      // When visible, base_head is passed as the title bar to ImmersionBar.
      ImmersionBar.with(this)
        .titleBar(base_head)
        .statusBarDarkFont(true)
        ?.navigationBarDarkIcon(true)
        ?.navigationBarColorInt(Color.BLACK)
        ?.keyboardEnable(true)
        ?.navigationBarColorInt(Color.TRANSPARENT)

        ?.autoDarkModeEnable(true)
        ?.init()
    } else {
      ImmersionBar.with(this)
        ?.statusBarDarkFont(true)
        ?.navigationBarDarkIcon(true)
        ?.navigationBarColorInt(Color.BLACK)
        ?.navigationBarColorInt(Color.TRANSPARENT)
        ?.keyboardEnable(true)
        ?.autoDarkModeEnable(true)
        ?.init()

    }


  }

  /**
   * Differs from setBuleTitle only in the colour resource applied to the head, title bar
   * background and left tint. Both show the head.
   */
  fun setWhiteTitle(title: String = "") {
    base_head.setBackgroundColor(
      color(
        R.color.FFFF4734
      )
    )
    title_bar.setBackgroundColor(color(R.color.FFFF4734))
    title_bar.titleView.setTextColor(
      color(
        R.color.white
      )
    )
    title_bar.setLeftTint(color(R.color.FFFF4734))
    setTitle(title)
    setHeadVisibility(View.VISIBLE)
  }

  fun setBuleTitle(title: String = "") {
    base_head.setBackgroundColor(color(R.color.FF0F76FF))
    title_bar.setBackgroundColor(color(R.color.FF0F76FF))
    title_bar.titleView.setTextColor(
      color(
        R.color.white
      )
    )
    title_bar.setLeftTint(color(R.color.FF0F76FF))
    setTitle(title)
    setHeadVisibility(View.VISIBLE)
  }


  override fun onRefresh(refreshLayout: RefreshLayout) {
    // A refresh resets to page 1, so the observer clears the list before adding the results.
    requestModel.page = 1
    requestData()
  }

  override fun onLoadMore(refreshLayout: RefreshLayout) {
    if (hasMore) {
      requestModel.page++
      requestData()
    } else {
      // With no further page known, the load-more indicator is stopped immediately without sending
      // a request.
      refreshLayout.finishLoadMore()
    }
  }

  override fun getLayoutID() = R.layout.messagefragment_copy

}
