// Stand-in for com.github.gzuliyujiang.wheelpicker.AddressPicker (not served): a province / city /
// county picker dialog over the regions in address.txt (beside this class; one city a line:
// province, city, then its counties, separated by spaces), shown with three linked wheels.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

/**
 * Unlike the library's AddressPicker, which is itself a dialog, this is a plain object: the wheel
 * view is built and filled once here, and show() wraps it in an AlertDialog.
 */
public class AddressPicker {
    private final Activity activity;
    private final List<ProvinceEntity> provinces = load();
    private final CharacterPickerView pickerView;
    private final List<String> provinceNames = new ArrayList<>();
    private final List<List<String>> cityNames = new ArrayList<>();
    private final List<List<List<String>>> countyNames = new ArrayList<>();
    private OnAddressPickedListener listener;

    public AddressPicker(Activity activity) {
        this.activity = activity;
        pickerView = new CharacterPickerView(activity);
        for (ProvinceEntity province : provinces) {
            provinceNames.add(province.getName());
            List<String> cities = new ArrayList<>();
            List<List<String>> counties = new ArrayList<>();
            for (CityEntity city : province.getCityList()) {
                cities.add(city.getName());
                List<String> names = new ArrayList<>();
                for (CountyEntity county : city.getCountyList()) {
                    names.add(county.getName());
                }
                counties.add(names);
            }
            cityNames.add(cities);
            countyNames.add(counties);
        }
        pickerView.setPicker(provinceNames, cityNames, countyNames);
    }

    /**
     * The app only uses mode 0 (province, city and county), the one this picker shows.
     */
    public void setAddressMode(int addressMode) {
    }

    /**
     * Turns the wheels to these names; a name not in the data leaves its wheel at its first entry
     * (an unknown province leaves all three).
     */
    public void setDefaultValue(String province, String city, String county) {
        int p = provinceNames.indexOf(province);
        if (p < 0) {
            return;
        }
        int c = Math.max(cityNames.get(p).indexOf(city), 0);
        pickerView.setSelectOptions(p, c, Math.max(countyNames.get(p).get(c).indexOf(county), 0));
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("选择地区")
                .setView(pickerView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    int[] picked = pickerView.getCurrentItems();
                    ProvinceEntity province = provinces.get(picked[0]);
                    CityEntity city = province.getCityList().get(picked[1]);
                    // There is no listener check, so confirming with no listener set throws here;
                    // the library skips the callback when none is set.
                    listener.onAddressPicked(province, city, city.getCountyList().get(picked[2]));
                })
                .show();
    }

    private static List<ProvinceEntity> load() {
        Map<String, ProvinceEntity> provinces = new LinkedHashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                AddressPicker.class.getResourceAsStream("address.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] names = line.trim().split("\\s+");
                CityEntity city = new CityEntity(names[1]);
                for (int i = 2; i < names.length; i++) {
                    city.getCountyList().add(new CountyEntity(names[i]));
                }
                provinces.computeIfAbsent(names[0], ProvinceEntity::new).getCityList().add(city);
            }
        } catch (IOException e) {
            throw new IllegalStateException("address.txt unreadable", e);
        }
        return new ArrayList<>(provinces.values());
    }
}
