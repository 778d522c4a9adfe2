/*
 * Offers a four-level address picker (province, city, district, town) backed by a JSON asset.
 * startShowChooseDialog loads and parses the asset on a new thread, filling nested option lists;
 * later calls on the same instance skip the load. showDialog builds a bottom-anchored picker from
 * those same lists, preselects entries matching the given names and shows it. On confirm, the
 * chosen positions are mapped back to the model objects and handed to the listener. The lists are
 * shared between the loading thread and the UI thread, so the picker has data only once loading
 * has finished.
 */
package uni.UNIAF9CAB0.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cn.pickerview.builder.OptionsPickerBuilder;
import com.cn.pickerview.listener.CustomListener;
import com.cn.pickerview.listener.OnOptionsSelectListener;
import com.cn.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import uni.UNIAF9CAB0.R;
import uni.UNIAF9CAB0.model.CityData;
import uni.UNIAF9CAB0.model.DistrictData;
import uni.UNIAF9CAB0.model.ProvincesData;
import uni.UNIAF9CAB0.model.TownData;

public class CitySelectUtils {
    private Context context;
    private OnAddressChoosedListener onAddressChoosedListener;
    private String provinceName = "", cityName = "", areaName = "", townName = "";

    // isOk默认为false,表示没有加载过城市数据,加载一次之后就改变其状态
    private boolean isOk = false;
    /**
     * Parallel nested lists in the shape the picker expects: optionsCitys.get(i) holds the cities
     * of province i, optionsDistricts.get(i).get(j) the districts of city j in province i, and
     * optionsTowns.get(i).get(j).get(k) the towns of district k, so one set of picker positions
     * indexes all four lists alike.
     */
    private List<ProvincesData> optionsProvinces = new ArrayList<>();
    private ArrayList<ArrayList<CityData>> optionsCitys = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictData>>> optionsDistricts = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ArrayList<TownData>>>> optionsTowns = new ArrayList<>();
    /**
     * Rebuilt on every showPickerView call; the finish and cancel buttons act on whichever picker
     * this field holds.
     */
    private OptionsPickerView cityOptionsPickerView;

    public CitySelectUtils(Context context) {
        this.context = context;
    }

    /**
     * 在子线程中加载本地JSON地址数据
     *
     * @param province
     * @param city
     * @param area
     * @param town
     */
    public void startShowChooseDialog(final String province, final String city, final String area, final String town) {
        // Runs only the loading step; the emitted empty string just signals completion, and the
        // observer ignores it, acting only on errors thrown by the load, which Observable.create
        // routes to onError.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                if (!isOk) {
                    // The flag is set before loading starts, so any later call on this instance
                    // skips the load instead of appending the data a second time.
                    isOk = true;
                    initCityData(context);
                }
                e.onNext("");
                e.onComplete();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())                              // 指定观察者线程
                .subscribeOn(Schedulers.newThread())                                    // 指定被观察者线程
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 展示选择器
     */
    public void showDialog(String province, String city, String area, String town) {
        showPickerView(context, province, city, area, town);
    }

    /**
     * 设置回调监听
     */
    public void setOnAddressChoosedListener(OnAddressChoosedListener onAddressChoosedListener) {
        this.onAddressChoosedListener = onAddressChoosedListener;
    }

    private void initCityData(Context context) {
        // When the asset is missing or unreadable, getJson yields an empty string and parseData an
        // empty list, leaving all four lists empty.
        ArrayList<ProvincesData> provincesData = parseData(new GetJsonDataUtils().getJson(context, "myprovince2.json"));
        optionsProvinces.addAll(provincesData);
        // For each province one entry is appended to optionsCitys, optionsDistricts and
        // optionsTowns, keeping index i aligned across them; cities, districts and towns are
        // copied into fresh lists in the order of the parsed tree.
        for (int i = 0; i < optionsProvinces.size(); i++) {
            //遍历省份
            ArrayList<CityData> cityData = new ArrayList<>();//该省的城市列表(第二级)
            cityData.addAll(optionsProvinces.get(i).getChildren());
            optionsCitys.add(cityData);

            ArrayList<ArrayList<DistrictData>> districtDataList = new ArrayList<>();//该省的所有地区列表(第三极)
            ArrayList<ArrayList<ArrayList<TownData>>> townDataList = new ArrayList<>(); //该省的所有乡镇列表(第四极)

            //遍历该省份的所有城市
            for (int j = 0; j < optionsProvinces.get(i).getChildren().size(); j++) {
                //第二级
                ArrayList<DistrictData> districtData = new ArrayList<>();//对该城市的所有区域数据(第三极)
                districtData.addAll(optionsProvinces.get(i).getChildren().get(j).getChildren());
                districtDataList.add(districtData);//添加该省所有地区数据

                //遍历该城市的所有地区，第三极
                //该城市对应地区所有乡镇的集合
                ArrayList<ArrayList<TownData>> townList = new ArrayList<>();//第四极
                if ((optionsProvinces.get(i).getChildren().get(j).getChildren() != null) || (optionsProvinces.get(i).getChildren().get(j).getChildren().size() != 0)) {
                    //遍历该城市的所有地区
                    for (int k = 0; k < optionsProvinces.get(i).getChildren().get(j).getChildren().size(); k++) {
                        //第三级
                        //该地区的所有乡镇数据
                        ArrayList<TownData> townData = new ArrayList<>();
                        townData.addAll(optionsProvinces.get(i).getChildren().get(j).getChildren().get(k).getChildren());
                        townList.add(townData);
                    }
                }
                // One town list is added per city even when it is empty, so
                // optionsTowns.get(i).get(j) lines up with city j.
                townDataList.add(townList);
            }
            optionsTowns.add(townDataList);
            optionsDistricts.add(districtDataList);
        }
    }

    /**
     * 数据转换工具类
     *
     * @param result
     * @return
     */
    public ArrayList<ProvincesData> parseData(String result) {
        ArrayList<ProvincesData> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvincesData entity = gson.fromJson(data.optJSONObject(i).toString(), ProvincesData.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    public void showPickerView(Context context, String province, String city, String area, String town) {
        // 弹出选择器
        cityOptionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                // 返回的分别是四个级别的选中位置
                if (onAddressChoosedListener != null) {
                    ProvincesData provincesData = optionsProvinces.get(options1);
                    // A lower level resolves to null when its parent has a null or empty child
                    // list, so a province without cities gives a null city, district and town.
                    CityData cityData = (optionsProvinces.get(options1).getChildren() != null && optionsProvinces.get(options1).getChildren().size() > 0
                            ? optionsProvinces.get(options1).getChildren().get(options2)
                            : null);
                    DistrictData districtData = (optionsProvinces.get(options1).getChildren() != null && optionsProvinces.get(options1).getChildren().size() > 0
                            && optionsProvinces.get(options1).getChildren().get(options2).getChildren() != null && optionsProvinces.get(options1).getChildren().get(options2).getChildren().size() > 0
                            ? optionsProvinces.get(options1).getChildren().get(options2).getChildren().get(options3)
                            : null);
                    TownData townData = (optionsProvinces.get(options1).getChildren() != null && optionsProvinces.get(options1).getChildren().size() > 0
                            && optionsProvinces.get(options1).getChildren().get(options2).getChildren() != null && optionsProvinces.get(options1).getChildren().get(options2).getChildren().size() > 0
                            && optionsProvinces.get(options1).getChildren().get(options2).getChildren().get(options3).getChildren() != null && optionsProvinces.get(options1).getChildren().get(options2).getChildren().get(options3).getChildren().size() > 0
                            ? optionsProvinces.get(options1).getChildren().get(options2).getChildren().get(options3).getChildren().get(options4)
                            : null);
                    // The listener gets the objects first, then the joined text.
                    onAddressChoosedListener.onChoosed(provincesData, cityData, districtData, townData);
                    // Each name is followed by a space, and a null level contributes an empty
                    // name: province A and city B with no district give "A B" followed by three
                    // spaces.
                    String result = (provincesData != null ? provincesData.getName() : "") + " " +
                            (cityData != null ? cityData.getName() : "") + " " +
                            (districtData != null ? districtData.getName() : "") + " " +
                            (townData != null ? townData.getName() : "") + " ";

                    onAddressChoosedListener.onAddressChoosed(result);
                }
            }

        }).setLayoutRes(R.layout.pickerview_custom_city, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                final TextView tvCancel = (TextView) v.findViewById(com.zensatra.base.R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm hands the current positions to the select listener above before
                        // closing; cancel only closes, so no callback runs.
                        cityOptionsPickerView.returnData();
                        cityOptionsPickerView.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cityOptionsPickerView.dismiss();
                    }
                });
            }
        })
                .isDialog(true)                 // 是否显示为对话框样式
                .setDividerColor(Color.TRANSPARENT)//设置分割线的颜色
                .setTextColorOut(0xFF999999)//设置外部文字的颜色
                .setCenterBgColor(0xFFFAFAFA)// 中间色块的背景色
                .setTextColorCenter(0xFF222222) // 中间色块的选中文字颜色
                .setContentTextSize(18)         // 中间的文字大小
                .setLineSpacingMultiplier(2.5f)      //设置两横线之间的间隔倍数
                .build();
        // Feeds the shared lists as they stand; if loading has not finished they may be empty or
        // only partly filled.
        cityOptionsPickerView.setPicker(optionsProvinces, optionsCitys, optionsDistricts, optionsTowns);//添加数据源
        // Any exception in these lookups, such as an index error on empty lists or a null name,
        // skips the preselection, so the picker keeps its default positions.
        try {
            // Each level takes the first index whose name equals the given one, searching only
            // inside the parent just chosen, and falls back to 0 when nothing matches: with the
            // province at index 3 and an unknown city, jj stays 0 and the district search runs in
            // the first city of province 3.
            int ii = 0;
            for (int i = 0; i < optionsProvinces.size(); i++) {
                if (optionsProvinces.get(i).getName().equals(province)) {
                    ii = i;
                    break;
                }
            }
            int jj = 0;
            for (int j = 0; j < optionsCitys.get(ii).size(); j++) {
                if (optionsCitys.get(ii).get(j).getName().equals(city)) {
                    jj = j;
                    break;
                }
            }
            int mm = 0;
            for (int m = 0; m < optionsDistricts.get(ii).get(jj).size(); m++) {
                if (optionsDistricts.get(ii).get(jj).get(m).getName().equals(area)) {
                    mm = m;
                    break;
                }
            }
            int nn = 0;
            for (int n = 0; n < optionsTowns.get(ii).get(jj).get(mm).size(); n++) {
                if (optionsTowns.get(ii).get(jj).get(mm).get(n).getName().equals(town)) {
                    nn = n;
                    break;
                }
            }
            cityOptionsPickerView.setSelectOptions(ii, jj, mm, nn);
        } catch (Exception e) {

        }
        // Styling applies only when the picker has a dialog: the content is anchored full width at
        // the bottom with no side margins, and the window gets the slide animation and bottom
        // gravity.
        Dialog mDialog = cityOptionsPickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            cityOptionsPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }

        }
        cityOptionsPickerView.show();
    }

    //回调接口
    public interface OnAddressChoosedListener {
        /**
         * Receives the four level names, each followed by a space.
         */
        void onAddressChoosed(String place);

        /**
         * Called first, with the selected objects; city, district and town may be null when the
         * level above has no children.
         */
        void onChoosed(ProvincesData provincesData, CityData cityData, DistrictData districtData, TownData townData);
    }
}
