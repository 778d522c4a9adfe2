package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.activity.fx.model.exchangeModel
import uni.UNIAF9CAB0.activity.fx.model.obtainModdel
import uni.UNIAF9CAB0.activity.fx.model.shareModel
import uni.UNIAF9CAB0.model.ActivityStatusModel
import uni.UNIAF9CAB0.model.CardCenterListModel
import uni.UNIAF9CAB0.model.CardCoinListModel
import uni.UNIAF9CAB0.model.MyReportListModel
import uni.UNIAF9CAB0.model.ReportDetailModel
import uni.UNIAF9CAB0.model.WithDrawalPageModel
import uni.UNIAF9CAB0.model.myPointsModel
import uni.UNIAF9CAB0.model.queryCardCoinModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

class userViewModel : BaseViewModel() {



    //凭证中心list
    private val voucherCenterData = MutableLiveData<VmState<CardCenterListModel>>()

    //卡币记录list
    private val cardCoinListData = MutableLiveData<VmState<CardCoinListModel>>()

    //获取记录list
    private val obtainData = MutableLiveData<VmState<obtainModdel>>()


    //兑换记录list
    private val exchangeRecordData = MutableLiveData<VmState<exchangeModel>>()


    //晒单list
    private val shareRecordsListData = MutableLiveData<VmState<shareModel>>()

    //营销活动是否开启
    private val activityQueryIsOpenData = MutableLiveData<VmState<ActivityStatusModel>>()

    //提现页面
    private val withdrawalPageData = MutableLiveData<VmState<WithDrawalPageModel>>()

    //举报详情
    private val reportDetailData = MutableLiveData<VmState<ReportDetailModel>>()

    //举报列表
    private val reportDetailListData = MutableLiveData<VmState<MyReportListModel>>()

    private val queryCardCoinData = MutableLiveData<VmState<queryCardCoinModel>>()


    private val getMyPointsData = MutableLiveData<VmState<myPointsModel>>()
    private val integralExchangeData = MutableLiveData<VmState<Any>>()


    //获取记录
    fun rewardRecordList(page: Int, applyId: String, activityId: String) {
        launchVmList(this, {
            getUser_2().rewardRecordList(page, applyId, activityId)
        }, obtainData)
    }

    //兑换记录
    fun exchangeRecordList(page: Int, applyId: String, activityId: String) {
        launchVmList(this, {
            getUser_2().exchangeRecordList(page, applyId, activityId)
        }, exchangeRecordData)
    }


    //晒单列表
    fun shareRecordsList(page: Int, activityId: String, applyId: String) {
        launchVmList(this, {
            getUser_2().shareRecordsList(page, activityId, applyId)
        }, shareRecordsListData)
    }


    //营销活动是否开启
    fun activityQueryIsOpen() {
        launchVmList(this, {
            getUser_2().activityQueryIsOpen()
        }, activityQueryIsOpenData)
    }
    //提现页面
    fun withdrawalPage() {
        launchVmList(this, {
            getUser_2().withdrawalPage()
        }, withdrawalPageData)
    }

    //举报详情
    fun reportDetail(complaintId: String) {
        launchVmList(this, {
            getUser_2().reportDetail(complaintId)
        }, reportDetailData)
    }

    //举报列表
    fun reportDetailList(page: Int, size: Int) {
        launchVmList(this, {
            getUser_2().reportDetailList(page, size)
        }, reportDetailListData)
    }

    //凭证中心
    fun voucherCenter(page: Int, size: Int) {
        launchVmList(this, {
            getUser_2().voucherCenter(page, size)
        }, voucherCenterData)
    }

    //卡币记录
    fun cardCoinList(page: Int, size: Int) {
        launchVmList(this, {
            getUser_2().cardCoinList(page, size)
        }, cardCoinListData)
    }
    //商品信息查询
    fun queryCardCoin(linkId: String, shoppingType: Int) {
        launchVmList(this, {
            getUser_2().queryCardCoin(linkId, shoppingType)
        }, queryCardCoinData)
    }

    fun getMyPoints() {
        launchVmList(this, {
            getUser_2().getMyPoints()
        }, getMyPointsData)

    }

    fun integralExchange(exchangeId: String) {
        launchVmList(this, {
            getUser_2().integralExchange(exchangeId)
        }, integralExchangeData)

    }
}
