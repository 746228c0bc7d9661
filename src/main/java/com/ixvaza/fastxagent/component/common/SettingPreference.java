/*
 * Static helpers over BasePreferences' put and get. Apart from saveString, each one uses a single
 * fixed key, and each getter casts the stored value and supplies a default for when nothing is
 * stored.
 */
package com.ixvaza.fastxagent.component.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvaza.fastxagent.component.common.base.BasePreferences;
import com.ixvaza.fastxagent.uikit.widget.bean.CityBean;

import java.util.List;

/**
 * App settings that outlive a login: server texts, shown-once dialogs, the city list, debug options.
 */
public class SettingPreference extends BasePreferences {

    public static void saveString(String key, String value) {
        put(key, value);
    }

    /** The city tree as JSON (assets/areaList.json). */
    public static void putCityList(String json) {
        put("city_list", json);
    }

    public static List<CityBean> getCityList() {
        // With nothing stored, the default "" reaches Gson, whose fromJson returns null for empty
        // input, so callers get null rather than an empty list.
        return new Gson().fromJson((String) get("city_list", ""), new TypeToken<List<CityBean>>() {
        }.getType());
    }

    public static boolean isShowPolicyDialog() {
        // False until showPolicyDialog() has been called once.
        return (Boolean) get("show_policy_dialog", false);
    }

    public static void showPolicyDialog() {
        put("show_policy_dialog", true);
    }

    public static boolean isShowPropertyDialog() {
        return (Boolean) get("show_property_dialog", false);
    }

    public static void showPropertyDialog() {
        put("show_property_dialog", true);
    }

    public static NetConfig.Environment getCurrentEnv() {
        // Defaults to PRODUCT. valueOf throws if a stored name matches no constant.
        return NetConfig.Environment.valueOf((String) get("current_env", NetConfig.Environment.PRODUCT.name()));
    }

    public static void setCurrentEnv(NetConfig.Environment environment) {
        put("current_env", environment.name());
    }

    public static boolean getOpenLogPrint() {
        // Logging stays off until setOpenLogPrint(true) stores true.
        return (Boolean) get("open_log_print", false);
    }

    public static void setOpenLogPrint(boolean open) {
        put("open_log_print", open);
    }
}
