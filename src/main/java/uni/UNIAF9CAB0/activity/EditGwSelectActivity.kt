/*
 * Lets the user pick one or more positions and a recruit type, then hands the edited EditGwModel
 * back under the key "gwModel" when the screen closes. The model comes in through the extras and
 * seeds the type flags, the summary label and gwList. The grid adapter shows gwList. Position data
 * loads in two steps: selectonework fills oneWorkData, whose first entry's positionId is passed to
 * selecttwowork, and twoWorkData then builds the popup once and only refreshes its right-hand list
 * after that. gwList is changed by the popup's confirm callback, the clear button and the per-item
 * close button, and each of these refreshes the adapter.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.jsonToList
import com.zensatra.base.ext.state
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.visible
import kotlinx.android.synthetic.main.edit_full_screen_popup.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.CommonGWGridAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.EditGwModel
import uni.UNIAF9CAB0.model.SelectItemModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.CustomLabelButtonPopupView
import uni.UNIAF9CAB0.viewModel.dataViewModel

class EditGwSelectActivity : myBaseActivity() {

    /**
     * Becomes null when no "model" extra is given, and then initData skips all seeding and the OK
     * button returns null.
     */
    private var model: EditGwModel? = EditGwModel()
    var popupView: CustomLabelButtonPopupView? = null
    /**
     * Set only in initViewModel, so that must run before initData or initMonitor read it, or the
     * lateinit access throws.
     */
    private lateinit var viewModel: dataViewModel
    /**
     * Index into typeList that is written back to model.recruitType as a string on OK.
     */
    private var selectTypeIndex = 0
    private val typeList: List<SelectItemModel> by lazy(EditGwSelectActivityTypeListClosure2)

    var leftName: String = ""

    /**
     * Left-hand list given to the popup when it is first built, replaced on every getRight call.
     */
    var letList :List<typeModel>  = ArrayList()
    /**
     * Shared with commAdapter through setList, so each reassignment below must be followed by
     * setList or the grid shows a stale list.
     */
    var gwList: MutableList<typeModel> = ArrayList()
    val commAdapter: CommonGWGridAdapter by lazy {
        CommonGWGridAdapter(gwList)
    }

    override fun getBundleExtras(extras: Bundle?) {
        model = extras?.getParcelable("model")
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
    }

    private fun changeStatus(){
        // Only userType "1" gets its own title and hint texts; every other value keeps the
        // layout's texts and changes only the colours.
        if (app.userType == "1") {
            rr_gw.setBackgroundColor(color(R.color.qzColor))
            ok_on.setBackgroundColor(color(R.color.qzColor))
            tv_gw_title.text="编辑应聘岗位"
            hint.text="选择您的应聘要求，我们将为您更精准的推荐招聘信息"
            tv_select_title.text="应聘职位"
        } else {
            rr_gw.setBackgroundColor(color(R.color.zpColor))
            ok_on.setBackgroundColor(color(R.color.zpColor))
        }
    }

    override fun initData() {
        changeStatus()
        if (model!=null){
            if (model?.recruitWork==""){
                img_clear.gone()
                if (app.userType == "1") {
                    tv_work_name.text = "请选择您的应聘职位"
                }else{
                    tv_work_name.text = "请选择您的招聘职位"
                }
            }else{
                img_clear.visible()
                tv_work_name.text = model!!.recruitWork
            }
            // Clears every flag first so only the type named by recruitType stays selected; for
            // example "2" marks typeList[2] and sets the index to 2. A value outside "0" to "3"
            // leaves no flag set and keeps the previous index. typeList must hold at least four
            // entries.
            typeList.forEach {
                it.select = false
            }
            when(model?.recruitType){
                "0"->{
                    typeList[0].select=true
                    selectTypeIndex=0
                }
                "1"->{
                    typeList[1].select=true
                    selectTypeIndex=1
                }
                "2"->{
                    typeList[2].select=true
                    selectTypeIndex=2
                }
                "3"->{
                    typeList[3].select=true
                    selectTypeIndex=3
                }
            }
            leftName = model!!.leftName ?: ""
            // Copies the incoming selection into gwList item by item.
            if (model!!.gwSelectModel!=null){
                model!!.gwSelectModel?.forEach {
                    gwList.add(it)
                }
            }

            commonly_rv.vertical(3).adapter = commAdapter
            commAdapter.setList(gwList)

        }
        // Starts the two-step load that ends with the popup being built, so tapping rr_gw does
        // nothing until twoWorkData has succeeded once.
        viewModel.selectonework()
        ok_on.click {

            if (model!=null){
                model!!.recruitType=selectTypeIndex.toString()
                if (app.userType == "1"){
                }else{

                }
                model!!.gwSelectModel=gwList

                // Joins the names without a trailing comma, for example A, B and C give "A,B,C".
                // An empty selection clears both recruitWork and leftName.
                if (gwList.size>0){
                    // join the selected position names with commas
                    var str=""
                    gwList.forEachIndexed { index, s ->
                        str+=if (index==gwList.size-1){
                            s.name
                        }else{
                            s.name+","
                        }
                    }

                    model!!.recruitWork = str
                    model?.leftName=leftName
                }else{
                    model!!.recruitWork=""
                    model?.leftName=""
                }

            }

            app.currentSelectPosition = 1


            finish("gwModel" to model)
        }
        rr_gw.click {
            popupView?.setSelectList(gwList)
            popupView?.show()
        }
        img_close.click {
            finish()
        }
        img_clear.click {

            img_clear.gone()
            // Replaces the list rather than clearing it, so the list already stored in model is
            // not emptied until OK writes this new one back.
            gwList = ArrayList()
            commAdapter.setList(gwList)

            if (app.userType == "1") {
                tv_work_name.text = "请选择您的应聘职位"
            }else{
                tv_work_name.text = "请选择您的招聘职位"
            }

        }

    }


    override fun initMonitor() {
        // Only a non-empty first-level list starts the second-level request, using its first
        // entry's positionId.
        viewModel.oneWorkData.state(this, {}, {
            val list = it.toString().jsonToList(typeModel::class.java)
            if (list.size>0){
                getRight(list[0].positionId,list)
            }


        }, {
            if (it.errorMsg!="") showToast(it.errorMsg)
        })

        viewModel.twoWorkData.state(this, {}, {
            val list = it.toString().jsonToList(typeModel::class.java)

            // The popup is created once with the current letList; later results only swap its
            // right-hand list. The left callback records leftName and reloads the right side for
            // the tapped entry. The confirm callback replaces gwList.
            if (popupView==null){
                popupView = XPopup.Builder(this@EditGwSelectActivity).asCustom(
                    CustomLabelButtonPopupView(
                        this@EditGwSelectActivity,letList.toMutableList(),list,
                            {leftlist ->
                        leftName=leftlist.name
                                getRight(leftlist.positionId,letList)

                                        },{newSelectList ->
                        gwList = newSelectList as MutableList<typeModel>
                        commAdapter.setList(gwList)

                    })
                ) as CustomLabelButtonPopupView
            }else{
                popupView?.setRightList(list)
            }


        }, {
            if (it.errorMsg!="") showToast(it.errorMsg)
        })
    }

    /**
     * Stores the left list before requesting the second level so the popup built from that
     * response gets it.
     */
    fun getRight(i:Int,letList:List<typeModel>){
        this.letList=letList
        viewModel.selecttwowork(i)
    }


    override fun initListener() {
        commAdapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.img_close)
        commAdapter.setOnItemChildClickListener{ _, view, i ->
            when (view.id) {
                com.zbhlw.zyxsg.R.id.img_close -> {
                    // i is the adapter position, which matches gwList because the adapter was last
                    // given this same list.
                    gwList.removeAt(i)
                    commAdapter.setList(gwList)
                }
            }
        }
    }

    override fun initViewModel() {
        viewModel =
            ViewModelProvider(this).get(dataViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.edit_full_screen_popup
    }


}
