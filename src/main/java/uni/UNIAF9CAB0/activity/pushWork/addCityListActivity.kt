/*
 * Lets the user search for a place name and returns the chosen suggestion's title to the caller.
 * Each edit to the address field sends a Tencent suggestion query limited to the current `city`,
 * and the results refill `mList`, which the adapter displays. The city picker only changes which
 * city later queries use. Tapping a result finishes with its title under the key "title", and the
 * back button finishes with no title.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.SuggestionParam
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.xuexiang.citypicker.CityPicker
import com.xuexiang.citypicker.adapter.OnLocationListener
import com.xuexiang.citypicker.adapter.OnPickListener
import com.xuexiang.citypicker.model.City
import com.xuexiang.citypicker.model.LocatedCity
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.cityAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity

class addCityListActivity : myBaseActivity() {
    /**
     * The adapter is built around this very list object, so results are cleared and added in
     * place. Assigning a new list here would leave the adapter showing the old one.
     */
    internal var mList: MutableList<SuggestionResultObject.SuggestionData> = ArrayList()
    internal val adapter: cityAdapter by lazy { cityAdapter(mList) }
    /**
     * The region sent with every suggestion query until the user picks another city in the picker.
     */
    internal var city = "嘉兴市"
    private var cityTitle:String = ""
    override fun initView() {
        setHeadVisibility(View.GONE)
        setHeadVisibility(findViewById<LinearLayout>(R.id.scan_view))
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
    }

    override fun initData() {

    }

    override fun initListener() {
        findViewById<TextView>(R.id.city_click).click {
            // The picker's located entry is filled from the app-wide city, province and city code
            // values.
            CityPicker.from(this)
                .setLocatedCity(LocatedCity(app.city, app.province, app.cityCode))
                .setOnPickListener(object : OnPickListener {
                    override fun onPick(position: Int, data: City) {
                        findViewById<TextView>(R.id.city_click).text = data.name
                        // Only later queries use the new city, because results already shown are
                        // not fetched again.
                        city = data.name
                    }

                    override fun onCancel() {}

                    override fun onLocate(locationListener: OnLocationListener) {}
                }).show()
        }
        // Items are cast straight to SuggestionData, so the adapter must hold only that type.
        adapter.setOnItemClickListener { baseAdapter, view, position -> val data: SuggestionResultObject.SuggestionData = baseAdapter.getItem(position) as SuggestionResultObject.SuggestionData
            // A null title becomes "", so the caller still gets a string under "title".
            cityTitle = data.title ?: ""
            finish("title" to cityTitle)
        }
        findViewById<EditText>(R.id.address).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit, each typed character included, sends a new request. Replies can come
            // back out of order, and the last one to arrive wins.
            override fun afterTextChanged(s: Editable?) {
               suggestion(s.toString())
            }

        })
        findViewById<ImageView>(R.id.back).click {
            finish()
        }
    }

    fun suggestion(keyword:String){
        // An empty field sends no query and leaves the earlier results on screen.
        if(keyword == ""){
            return
        }
        TencentSearch(this).suggestion(SuggestionParam(keyword, city),
            object : HttpResponseListener<BaseObject> {
                override fun onSuccess(statusCode: Int, result: BaseObject) {
                    try {
                        runOnUiThread {
                            val obj: SuggestionResultObject = result as SuggestionResultObject
                            // An empty result keeps the old list, so typing "xyz" after "park"
                            // still shows the park results.
                            if (obj.data.size > 0) {
                                mList.clear()
                                mList.addAll(obj.data)
                            }
                            adapter.notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                }

                // A failure is only logged, and the list stays as it was.
                override fun onFailure(statusCode: Int, message: String?, t: Throwable?) {
                    LogUtils.v("xxx", message)
                }
            })
    }
    override fun initMonitor() {

    }

    override fun initViewModel() {

    }

    override fun getLayoutID(): Int {
        return R.layout.add_city_list_activity
    }


}
