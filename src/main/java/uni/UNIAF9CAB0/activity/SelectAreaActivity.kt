/*
 * Lets the user pick a district within a city, optionally switching city through a city picker,
 * and returns the choice to the caller. Extras seed the current city and any preselected area,
 * initData requests that city's districts, and the observer in initMonitor refills the shared list
 * with an "全部" entry placed first. Item clicks, reset and city switches each update areaCode and
 * areaName and copy areaCode into adapter.mAreaCode. The adapter is refreshed after item clicks
 * and reset, and after the new list loads following a city switch. Confirming finishes with a
 * SelectAddressDataModel built from these fields.
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.hideSoftInput
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.xuexiang.citypicker.CityPicker
import com.xuexiang.citypicker.adapter.OnLocationListener
import com.xuexiang.citypicker.adapter.OnPickListener
import com.xuexiang.citypicker.model.City
import com.xuexiang.citypicker.model.LocatedCity
import kotlinx.android.synthetic.main.select_area_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.SelectAreaAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.AllAreaModel
import uni.UNIAF9CAB0.model.SelectAddressDataModel
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 *<p>选择地区</p>
 */
class SelectAreaActivity : myBaseActivity() {
    /**
     * Must be assigned by initViewModel before initData or initMonitor reads it, or the lateinit
     * access throws.
     */
    lateinit var viewModel: userViewModel;
   /**
    * One list is shared by the adapter and the click handler, whose positions index straight into
    * it.
    */
   val mList = mutableListOf<AllAreaModel.Area>()
    val adapter by lazy { SelectAreaAdapter(mList) }
    var city:String = ""; //城市
    var province :String = ""; //省
    var defaultCityCode:String = ""; //定位的城市code
    var cityCode:String = ""; //选择的城市code
    var areaCode = ""; //地区code
    var cityName = ""
    var areaName = ""
    override fun getLayoutID(): Int {
        return R.layout.select_area_activity
    }

    override fun getBundleExtras(extras: Bundle?) {
        // Missing extras become empty strings, so a missing cityCode is still sent as "" to the
        // district request.
        city = extras?.getString("city")?:""
        province = extras?.getString("province")?:""
        cityCode = extras?.getString("cityCode")?:""
        areaCode = extras?.getString("areaCode")?:""
        areaName = extras?.getString("areaName")?:""
        defaultCityCode = extras?.getString("defaultCityCode")?:""
    }

    override fun initView() {
        setHeadGone(View.GONE);
        ImmersionBar.with(this)
            .titleBar(layout_header)
            ?.statusBarDarkFont(true)
            ?.keyboardEnable(true)
            ?.navigationBarDarkIcon(true)
            ?.init()
        tv_switch_city.setTextColor(Color.parseColor("#FF4734"))
        tv_ok.setBackgroundResource(R.drawable.sor_zp_reset_shape)
        // Seeds the adapter with the area code preselected by the caller before any data has
        // loaded.
        adapter.mAreaCode = areaCode
        val layoutManager = GridLayoutManager(this, 3)
        rv_list.layoutManager = layoutManager
        rv_list.adapter = adapter
        // The list is still empty here; districts are filled in by the observer in initMonitor.
        adapter.setList(mList)
    }
    override fun initData() {
        viewModel.getDistrictsByCityCode(cityCode)
    }
    override fun initMonitor() {
        viewModel.getDistrictsByCityCodeData.observe(this, Observer { data ->
            when(data){
                is VmState.Success -> {
                    data.data?.let {
                        tv_kp_desc.text = it.province+ "·" + it.city
                        // cityName is set only from a successful response, so confirming before
                        // any load returns an empty city name.
                        cityName = it.city
                        mList.clear()
                        mList.addAll(it.areaList)
                        // The first entry has an empty district code, which the click handler
                        // treats as choosing the whole city.
                        mList.add(0,AllAreaModel.Area("全部",""))

                        adapter.setList(mList)
                    }
                    dismissLoadingDialog()
                }
                is VmState.Loading -> {
                    showLoadingDialog();
                }
                is VmState.Error -> {
                    // Empty error messages are not toasted, but the loading dialog is closed in
                    // every case.
                    if (data.error.errorMsg != ""){
                        showToast(data.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })
    }
    override fun initListener() {
        adapter.setOnItemClickListener { adapter2, _, position ->
            val area = mList[position]
            areaCode = area.districtCode
            // An empty code means the "全部" entry was chosen, so no area name is kept.
            if (areaCode == ""){
                areaName = ""
            }else{
                areaName = area.district
            }
            adapter.mAreaCode = areaCode
            adapter.setList(mList)
        }
        img_close.click {
            finish()
        }
        tv_switch_city.click {
           //城市选择器
           CityPicker.from(this) //activity或者fragment
               .setLocatedCity(LocatedCity(city, province, defaultCityCode)) //设置默认的定位城市
               .setOnPickListener(object : OnPickListener {
                   override fun onPick(position: Int, data: City) {
                       // Clears the district choice before loading the new city's districts, so a
                       // stale area code never pairs with the new city. city and province keep
                       // their extras values, so the picker's located city does not change.
                       areaName = ""
                       areaCode = ""
                       adapter.mAreaCode = areaCode
                       cityCode = data.code
                       viewModel.getDistrictsByCityCode(cityCode)
                   }

                   override fun onLocate(locationListener: OnLocationListener) {
                       hideSoftInput(mContext)
                   }
                   override fun onCancel() {
                   }
               })
               .show()
       }
        tv_reset.click {
            areaCode = ""
            areaName = ""
            adapter.mAreaCode = areaCode
            adapter.setList(mList)
        }
        tv_ok.click {
            // The last two constructor arguments are always passed as empty strings.
            finish(this, "addressModel" to SelectAddressDataModel(cityName,areaName,cityCode,areaCode,"",""))
        }
    }
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
