/*
 * Full-screen editor where the user picks a recruitment type and a job position; on confirm, both
 * are written into the EditGwModel and handed to onSuccess. Each show fills the position title,
 * resets the type selection from model.recruitType and requests first-level categories. The first
 * successful result triggers a second-level request for its first category, and PopupViewObserver
 * turns that result into the picker. This class shares letList and popupView with that observer,
 * and the picker opens when the position row is tapped.
 */
package uni.UNIAF9CAB0.view

import android.app.Activity
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lxj.xpopup.impl.FullScreenPopupView
import com.zensatra.base.ext.click
import com.zensatra.base.ext.jsonToList
import com.zensatra.base.ext.showToast
import com.zensatra.base.fragment.BaseFragment
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.EditGwModel
import uni.UNIAF9CAB0.model.SelectItemModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.viewModel.dataViewModel

class editFullScreenPopup(
    content: Activity,
    var fragment: BaseFragment,
    var model: EditGwModel,
    var viewModel: dataViewModel,
    var onSuccess: (model: EditGwModel) -> Unit
) : FullScreenPopupView(content) {
    /**
     * Written back to model.recruitType as a string on confirm; if recruitType is none of "0" to
     * "3", it keeps whatever value it last had.
     */
    private var selectTypeIndex: Int = 0//0=全部/1=时薪/2=兼职/3=全职
    var mProvince: String = "";//当前省
    var mCity: String = "";//当前城市
    var popupView: labelButtonPopupView? = null;
    /**
     * List index equals the type code, so typeList[n] is the entry for recruitType "n".
     */
    private val typeList: MutableList<SelectItemModel> by lazy {
        mutableListOf<SelectItemModel>(
            SelectItemModel("全部", 0, true),
            SelectItemModel("时薪", 1),
            SelectItemModel("兼职", 2),
            SelectItemModel("全职", 3)
        )
    }
    var letList: MutableList<typeModel> = mutableListOf<typeModel>()

    /**
     * Stores the left list so PopupViewObserver can pass it when it builds the picker, then
     * requests the second-level data for position id i; the answer arrives through twoWorkData.
     */
    fun getRight(i: Int, letList: MutableList<typeModel>) {
        this.letList = letList;
        viewModel.selecttwowork(i);
    }

    /**
     * Both observers are registered once per instance and bound to the fragment's lifecycle, so
     * repeated shows add no observers and delivery stops once the fragment is destroyed.
     */
    init {
        //一级分类数据有更新
        viewModel.oneWorkData.observe(this.fragment, Observer {
            when (it) {
                is VmState.Loading -> {
                    //todo 加载中
                }

                is VmState.Success -> {
                    val listModel: MutableList<typeModel> =
                        jsonToList(it.data.toString(), typeModel::class.java)
                    //todo 获取数据成功
                    if (listModel.size > 0) {
                        getRight(listModel.get(0).positionId, listModel);
                    }
                }

                is VmState.Error -> {
                    //todo 获取数据失败
                    if (it.error?.errorMsg != "") {
                        showToast(it.error?.errorMsg ?: "");
                    }
                }
            }
        })
        //监听二级数据变化
        viewModel.twoWorkData.observe(this.fragment, PopupViewObserver<Any>(this))
    }

    override fun onShow() {
        // An empty recruitWork shows the placeholder, and confirm maps the placeholder back to "",
        // so "no position" survives a round trip unchanged.
        if (model.recruitWork == "") {
            val mainTextView = findViewById<TextView>(R.id.tv_work_name);
            mainTextView.text = "请选择您的招聘职位";
        } else {
            val mainTextView = findViewById<TextView>(R.id.tv_work_name);
            mainTextView.text = model.recruitWork;
        }
        for (i in this.typeList.indices) {
            this.typeList[i].select = false
        }
        // Example: recruitType "2" selects typeList[2] and sets selectTypeIndex to 2, which
        // confirm writes back as "2".
        when (model.recruitType) {
            "0" -> {//0=全部
                typeList[0].select = true;
                selectTypeIndex = 0;
            }

            "1" -> {//1=时薪
                typeList[1].select = true;
                selectTypeIndex = 1;
            }

            "2" -> {//2=兼职
                typeList[2].select = true;
                selectTypeIndex = 2;
            }

            "3" -> {//3=全职
                typeList[3].select = true;
                selectTypeIndex = 3;
            }
        }
        // First-level categories are fetched again on every show.
        viewModel.selectonework();
        findViewById<TextView>(R.id.ok_on).click {
            model.recruitType = selectTypeIndex.toString();
            if (findViewById<TextView>(R.id.tv_work_name).text != "请选择您的招聘职位") {
                model.recruitWork = findViewById<TextView>(R.id.tv_work_name).text.toString();
            } else {
                model.recruitWork = "";
            }
            // onSuccess receives the same model instance that was just changed, and the popup is
            // then dismissed.
            onSuccess.invoke(model);
            dismiss();
        }
        findViewById<XUIRelativeLayout>(R.id.rr_gw).click {
            // popupView stays null until the first second-level result arrives, so a tap before
            // then does nothing.
            popupView?.show();
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.edit_full_screen_popup
    }
}
