/*
 * Wraps the three NumberPickers of an OptionPickerDialog as a cascading chooser. setPicker fills
 * the province wheel and calls fillCities. fillCities refills cities from the current province and
 * calls fillDistricts, which refills districts from the current city. A province change therefore
 * refills both lower wheels, and a city change refills only districts. pick and children turn an
 * empty list or a null bean into null or an empty list, so no level dereferences a missing parent.
 * Confirm dismisses first, then resolves the beans from the wheels' current values.
 */
package com.ixvaza.fastxagent.uikit.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.ixvaza.fastxagent.uikit.R;
import com.ixvaza.fastxagent.uikit.widget.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and district wheels over the CityBean tree of assets/areaList.json. Confirm
 * reports the three picked beans; a level with no entries reports null.
 */
public class CityOptionDialog {
    private Dialog mDialog;
    private NumberPicker mProvince;
    private NumberPicker mCity;
    private NumberPicker mDistrict;
    /**
     * Starts empty so pick works before setPicker. setPicker stores the caller's list itself
     * rather than a copy.
     */
    private List<CityBean> mProvinces = new ArrayList<>();
    private OnSelectListener mListener;

    public CityOptionDialog(Context context, String title) {
        mDialog = OptionPickerDialog.createDialog(context, title);
        mProvince = mDialog.findViewById(R.id.id_option_picker_one);
        mCity = mDialog.findViewById(R.id.id_option_picker_two);
        mDistrict = mDialog.findViewById(R.id.id_option_picker_three);
        // A province change refills the cities and, through fillCities, the districts.
        mProvince.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities());
        mCity.setOnValueChangedListener((picker, oldVal, newVal) -> fillDistricts());
        mDialog.findViewById(R.id.id_option_picker_confirm).setOnClickListener(v -> {
            mDialog.dismiss();
            if (mListener != null) {
                CityBean province = pick(mProvinces, mProvince);
                CityBean city = pick(children(province), mCity);
                mListener.onTimeSelect(province, city, pick(children(city), mDistrict));
            }
        });
    }

    public CityOptionDialog setPicker(List<CityBean> provinces) {
        mProvinces = provinces;
        fill(mProvince, provinces);
        // Cascades from the province wheel's current value to fill the cities and then the
        // districts.
        fillCities();
        return this;
    }

    public CityOptionDialog setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        mDialog.show();
    }

    private void fillCities() {
        fill(mCity, children(pick(mProvinces, mProvince)));
        fillDistricts();
    }

    private void fillDistricts() {
        // Re-derives the province and city from their wheels each time instead of caching them.
        fill(mDistrict, children(pick(children(pick(mProvinces, mProvince)), mCity)));
    }

    private static void fill(NumberPicker picker, List<CityBean> beans) {
        String[] names = new String[beans.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = beans.get(i).getName();
        }
        OptionPickerDialog.fill(picker, names);
    }

    private static CityBean pick(List<CityBean> beans, NumberPicker picker) {
        // The wheel's value is used directly as the list index; for example, value 2 over three
        // cities gives the third. An empty list gives null without reading the wheel.
        return beans.isEmpty() ? null : beans.get(picker.getValue());
    }

    private static List<CityBean> children(CityBean bean) {
        // A leaf or null bean yields a new empty list, so fill shows no entries and pick returns
        // null for that level.
        return bean == null || bean.getChildren() == null ? new ArrayList<>() : bean.getChildren();
    }

    public interface OnSelectListener {
        void onTimeSelect(CityBean options1, CityBean options2, CityBean options3);
    }
}
