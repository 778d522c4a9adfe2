/*
 * Lets the user pick a district, and optionally a sub-district, within a city, then hands the
 * choice back through finish. Codes from the launching bundle seed the selection. initData
 * requests the city's districts and, when an area code is already set, its sub-districts; the
 * observers set up in initMonitor fill the two grids. Click handlers keep cityCode, areaCode,
 * townCode and the back*Name fields in step with each adapter's mAreaCode. viewModel is lateinit,
 * so initViewModel has to have run before initData or initMonitor use it.
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.hideSoftInput
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.citypicker.CityPicker
import com.xuexiang.citypicker.adapter.OnLocationListener
import com.xuexiang.citypicker.adapter.OnPickListener
import com.xuexiang.citypicker.model.City
import com.xuexiang.citypicker.model.LocatedCity
import kotlinx.android.synthetic.main.select_area_town_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.SelectAreaAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.AllAreaModel
import uni.UNIAF9CAB0.model.SelectAddressDataModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class SelectAreaTownActivity : myBaseActivity() {

    /**
     * Assigned only in initViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: userViewModel

    /**
     * Backing list for the district grid; after each load, index 0 holds an added entry with an
     * empty code that stands for no district choice.
     */
    internal val mCityList = mutableListOf<AllAreaModel.Area>()
    internal val mCityAdapter: SelectAreaAdapter by lazy { SelectAreaAdapter(mCityList) }

    /**
     * Backing list for the sub-district grid, which is visible only while a district with a
     * non-empty code is selected.
     */
    internal val mTownList = mutableListOf<AllAreaModel.Area>()
    internal val mTownAdapter: SelectAreaAdapter by lazy { SelectAreaAdapter(mTownList) }
    /**
     * These three fields are used only to seed the located city in the CityPicker opened from
     * tv_switch_city.
     */
    internal var defaultCity = ""
    internal var defaultProvince = ""
    internal var defaultCityCode = ""

    /**
     * Current selection codes, where an empty string means nothing is chosen at that level; tv_ok
     * returns them as they are.
     */
    internal var cityCode = ""
    internal var areaCode = ""
    internal var townCode = ""
    /**
     * Names returned with the codes; backCityName is never read from the bundle and is set only
     * when district data loads.
     */
    internal var backCityName = ""
    internal var backAreaName = ""
    internal var backTownName = ""


    //传递参数
    override fun getBundleExtras(extras: Bundle?) {
        // A null bundle or a missing key leaves the field as an empty string, and an empty
        // areaCode then makes initData hide the sub-district grid.
        defaultCity = extras?.getString("city") ?: ""
        defaultProvince = extras?.getString("province") ?: ""
        cityCode = extras?.getString("cityCode") ?: ""
        areaCode = extras?.getString("areaCode") ?: ""
        townCode = extras?.getString("townCode") ?: ""
        backAreaName = extras?.getString("areaName") ?: ""
        defaultCityCode = extras?.getString("defaultCityCode") ?: ""
    }

    override fun initView() {
        setHeadGone(8)
        ImmersionBar.with(this).titleBar(layout_header)?.statusBarDarkFont(true)
            ?.keyboardEnable(true)?.navigationBarDarkIcon(true)?.init()

        // User type "1" gets one text color and button background; every other value gets the
        // other pair.
        if (app.getUserType() == "1") {
            tv_switch_city.setTextColor(Color.parseColor("#0F76FF"))
            tv_ok.setBackgroundResource(R.drawable.sor_reset_shape)
        } else {
            tv_switch_city.setTextColor(Color.parseColor("#FF4734"))
            tv_ok.setBackgroundResource(R.drawable.sor_zp_reset_shape)
        }

        // Passes the incoming codes to the adapters before any data has loaded.
        mCityAdapter.mAreaCode = areaCode
        mTownAdapter.mAreaCode = townCode
        rv_list.layoutManager = GridLayoutManager(this, 3)
        rv_list.adapter = mCityAdapter
        // Both lists are still empty at this point; the observers refill them later.
        mCityAdapter.setList(mCityList)

        rv_town_list.layoutManager = GridLayoutManager(this, 3)
        rv_town_list.adapter = mTownAdapter
        mTownAdapter.setList(mTownList)

    }

    override fun initData() {
        // Districts are always requested for cityCode, but sub-districts only when a district is
        // already chosen.
        viewModel.getDistrictsByCityCode(cityCode)
        if (areaCode != "") {
            viewModel.getDistrictsByTownCode(areaCode)
            tv_town_desc.visible()
            rv_town_list.visible()
        } else {
            tv_town_desc.gone()
            rv_town_list.gone()
        }
    }


    override fun initMonitor() {

        viewModel.getDistrictsByCityCodeData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> showLoadingDialog()

                is VmState.Success -> {
                    // A Success with null data skips the refill but still dismisses the loading
                    // dialog.
                    it.data?.let { AreaModel ->
                        tv_kp_desc.text = AreaModel.province + "·" + AreaModel.city
                        backCityName = AreaModel.city
                        // The list is cleared and refilled in place because the click handlers
                        // index mCityList by position. For example, three districts from the
                        // server give four rows: the empty-code entry at index 0 and the districts
                        // at 1 to 3.
                        mCityList.clear()
                        mCityList.addAll(AreaModel.areaList)
                        mCityList.add(0, AllAreaModel.Area("全部", ""))
                        mCityAdapter.setList(mCityList)
                    }

                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // An empty message suppresses the toast; the dialog is dismissed either way.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }

                    dismissLoadingDialog()
                }
            }
        })
        // Sub-district results go to a separate observer object, which receives this activity for
        // both of its constructor arguments.
        viewModel.getDistrictsByTownCodeData.observe(
            this,
            SelectAreaTownActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this)
        )
    }

    override fun initListener() {

        // Tapping the empty-code entry clears the district and sub-district state and hides the
        // lower grid; any other row stores its name and requests its sub-districts.
        mCityAdapter.setOnItemClickListener { adapter, view, position ->
            val selectModel = mCityList[position]
            areaCode = selectModel.districtCode
            if (selectModel.districtCode == "") {
                backAreaName = ""
                backTownName = ""
                // townCode is left unchanged when a real district is picked, so an earlier
                // sub-district code persists until another tap or a reset.
                townCode = ""
                tv_town_desc.gone()
                rv_town_list.gone()
            } else {
                backAreaName = selectModel.district
                if (areaCode != "") {
                    viewModel.getDistrictsByTownCode(areaCode)
                }
                tv_town_desc.visible()
                rv_town_list.visible()
            }
            // Refreshes both adapters so that their mAreaCode matches the current codes.
            mCityAdapter.mAreaCode = areaCode
            mCityAdapter.setList(mCityList)

            mTownAdapter.mAreaCode = townCode
            mTownAdapter.setList(mTownList)
        }

        mTownAdapter.setOnItemClickListener { adapter, view, position ->
            val selectModel = mTownList[position]
            // The empty-code row clears the sub-district name, and its empty code is stored as
            // townCode.
            townCode = selectModel.districtCode
            if (selectModel.districtCode == "") {
                backTownName = ""
            } else {
                backTownName = selectModel.district
            }
            mTownAdapter.mAreaCode = townCode
            mTownAdapter.setList(mTownList)
        }

        img_close.click {
            finish()
        }

        tv_switch_city.click {
            // Picking a city drops the district and sub-district choices and requests districts
            // for the picked code; backCityName changes only when that request succeeds.
            CityPicker.from(this).setLocatedCity(LocatedCity(defaultCity, defaultProvince, defaultCityCode))
                .setOnPickListener(object : OnPickListener {
                    override fun onPick(position: Int, data: City) {
                        backAreaName = ""
                        areaCode = ""
                        backTownName = ""
                        townCode = ""
                        tv_town_desc.gone()
                        rv_town_list.gone()
                        // mCityAdapter is not refreshed here; the Success observer calls setList
                        // when the new districts arrive.
                        mCityAdapter.mAreaCode = areaCode
                        cityCode = data.code
                        viewModel.getDistrictsByCityCode(cityCode)
                    }

                    override fun onLocate(locationListener: OnLocationListener) {
                        hideSoftInput(mContext)
                    }

                    override fun onCancel() {
                    }

                }).show()

        }
        // Clears the district and sub-district choices but keeps the current city and its loaded
        // districts.
        tv_reset.click {
            areaCode = ""
            backAreaName = ""
            townCode = ""
            backTownName = ""
            mCityAdapter.mAreaCode = areaCode
            mCityAdapter.setList(mCityList)
            mTownAdapter.mAreaCode = areaCode
            mTownAdapter.setList(mTownList)
            tv_town_desc.gone()
            rv_town_list.gone()
        }

        // Passes the selection to finish under the key "addressModel"; an empty code and name mean
        // that level was left unselected.
        tv_ok.click {
            finish(
                    "addressModel" to SelectAddressDataModel(
                            kpName = backCityName,
                            dqName = backAreaName,
                            kpCode = cityCode,
                            dqCode = areaCode,
                            jdName = backTownName,
                            jdCode = townCode
                    )
            )
        }


    }

    override fun initViewModel() {
        // The ViewModelProvider is scoped to this activity, so the same userViewModel instance is
        // returned across configuration changes.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.select_area_town_activity
    }
}
