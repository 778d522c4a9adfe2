package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import com.zensatra.base.ext.launchVmList
import com.zensatra.base.ext.launchVmRequest
import com.zensatra.base.model.BaseViewModel
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.model.CommonShareUrlModel
import uni.UNIAF9CAB0.model.InvoiceDetailModel
import uni.UNIAF9CAB0.model.InvoiceInfoRequestModel
import uni.UNIAF9CAB0.model.InvoiceInfoResponseModel
import uni.UNIAF9CAB0.model.InvoiceModel
import uni.UNIAF9CAB0.model.InvoiceOrderListModel
import uni.UNIAF9CAB0.model.InvoiceRequestModel
import uni.UNIAF9CAB0.model.InvoiceSuccessListModel
import uni.UNIAF9CAB0.model.SuggestResumeModel
import uni.UNIAF9CAB0.model.allCountModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.model.selectApplyListModel

class userViewModel : BaseViewModel() {

    /**
     * 分享
     */
    fun shareCommonUrl() {
        launchVmList({
            user.shareCommonUrl()
        }, shareCommonUrlData)
    }

    /**
     * 分享链接
     */
    private val shareCommonUrlData = MutableLiveData<VmState<CommonShareUrlModel>>()

    /**
     *  统计全部
     */
    fun getAllCount() {
        launchVmList({
            user.getAllCount()
        }, allCountModelData)
    }

    /**
     * 统计全部
     */
    private val allCountModelData = MutableLiveData<VmState<allCountModel>>()
    /**
     * 报名列表
     */
    fun getSelectApplyList(recruitId: String) {
        launchVmList({
            user.getSelectApplyList(recruitId)
        }, selectApplyListData)
    }

    /**
     * 报名列表
     */
    private val selectApplyListData = MutableLiveData<VmState<selectApplyListModel>>()

        /**
         * 当前用户是否签约
         */
        fun isContract(townId: String) {
            launchVmRequest({
                user.isContract(townId)
            }, isContractData)
        }

        /**
         * 当前用户是否签约
         */
        private val isContractData = MutableLiveData<VmState<Any?>>()

        /**
         * 获取推荐的 招聘信息
         */
        fun suggestResume(pageNum: Int, pageSize: Int, recruitId:String) {
            launchVmList({
                user.suggestResume(pageNum, pageSize, recruitId)
            }, suggestResumeData)
        }

        /**
         * 获取推荐的 招聘信息
         */
        private val suggestResumeData = MutableLiveData<VmState<SuggestResumeModel>>()
        /**
         * 查询开票信息
         */
        fun selectInvoiceOrder(pageNum: Int, pageSize: Int, startTime:String,endTime:String) {
            launchVmList({
                user.selectInvoiceOrder(pageNum, pageSize, startTime,endTime)
            }, selectInvoiceOrderData)
        }

        /**
         * 查询开票信息
         */
        private val selectInvoiceOrderData = MutableLiveData<VmState<InvoiceModel>>()
        /**
         * 申请开票
         */
        fun applySaveInvoice(invoiceRequestModel: InvoiceRequestModel){
            launchVmRequest({
                user.applySaveInvoice(invoiceRequestModel)
            }, rechargepayreleasetypeData)
        }
        /**
         * 申请开票
         */
        private val rechargepayreleasetypeData = MutableLiveData<VmState<Any?>>()


    /**
     * 开票记录
     */
    fun selectInvoiceRecord(pageNum: Int, pageSize: Int, invoiceType:String) {
        launchVmList({
            user.selectInvoiceRecord(pageNum, pageSize, invoiceType)
        }, selectInvoiceRecordData)
    }

    /**
     * 发票记录
     */
    private val selectInvoiceRecordData = MutableLiveData<VmState<InvoiceSuccessListModel>>()


    /**
     * 开票记录
     */
    fun selectInvoiceRecruit(pageNum: Int, pageSize: Int, id:String) {
        launchVmList({
            user.selectInvoiceRecruit(pageNum, pageSize, id)
        }, selectInvoiceRecruitData)
    }

    /**
     * 开票记录
     */
    private val selectInvoiceRecruitData = MutableLiveData<VmState<InvoiceOrderListModel>>()


    /**
     * 工单开票信息
     */
    fun selectUserSite(invoiceInfoRequestModel: InvoiceInfoRequestModel) {
        launchVmList({
            user.selectUserSite(invoiceInfoRequestModel)
        }, selectUserSiteeData)
    }

    /**
     * 工单开票信息
     */
    private val selectUserSiteeData = MutableLiveData<VmState<InvoiceInfoResponseModel>>()


    /**
     * 发票详情
     */
    fun invoiceDetail(id: String) {
        launchVmList({
            user.invoiceDetail(id)
        }, invoiceDetailData)
    }

    /**
     * 发票详情
     */
    private val invoiceDetailData = MutableLiveData<VmState<InvoiceDetailModel>>()

}
