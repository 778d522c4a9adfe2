package uni.UNIAF9CAB0.fragment

import com.google.gson.reflect.TypeToken
import com.lljjcoder.bean.ProvinceBean

//省市列表的 Gson 类型
internal class HomeZpFragmentGetCityCodeTypeClosure : TypeToken<ArrayList<ProvinceBean>>()
