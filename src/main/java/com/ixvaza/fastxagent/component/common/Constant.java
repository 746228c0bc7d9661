/*
 * Gathers app-wide constants and mutable shared values: a storage path, a request code, permission
 * names, preference keys, refresh event tags, a switch field and location and source data. Any
 * class can read or assign the non-final static fields, so their values are whatever was last
 * written.
 */
package com.ixvaza.fastxagent.component.common;

import android.Manifest;
import android.os.Environment;

public class Constant {

    /**
     * Computed once, when the class loads, by appending "/agent/" to the external storage
     * directory path.
     */
    public static String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory() + "/agent/";

    /**
     * Not final, so this request code can be reassigned at run time.
     */
    public static int REQUEST_CODE_ASK_PERMISSIONS = 257;

    /**权限*/
    public static class Permission {
        public static final String PERMISSION_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;//定位权限
        public static final String PERMISSION_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;//精准定位权限
        public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;//照相权限
        public static final String PERMISSION_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    /**分享*/
    public interface Share {
        String LOGIN_USER_ACCOUNT = "login_account"; //用户登录账户
        String LOGIN_PASSWORD = "login_password";

        String POOLID = "pool_id";
        String CHANNEL_KEY = "channel";//渠道类型

        String cashWithdrawal = "cashWithdrawal";//提现

        String USER = "user";
        String USER_NAME = "user_name";
        String UID = "UID";
        String USER_ATT = "user_att";
        String USER_PHONE = "user_phone";
        String IsFirst = "IsFirst";//首次打开app
        String ISNEWPUSH = "isNewPush";//是否新的推送信息
        String SET_TYPE = "setDQType";
        String TOKEN = "TOKEN";
        String TOKEN_LIST = "TOKEN_LIST";

        String KEY_OLD_APP_VERSION = "old_app_version";

        String WALLETNAMELIST = "WalletNameList";//钱包名称
        String ACCOUNTLIST = "AccountList";//账户列表

        String BLACKLIST_CITY = "blacklistCity";//开店城市分享

        String KEY_POLICY_DIALOG = "policy_dialog";

        String BASICS_CITY_DATAS = "basics_city_datas";//地区信息

        String DAY_TAG_MAIN_DIALOG ="day_tag_main_dialog";//奖励通知标志

        //模块信息配置
        String BASICS_CUSTOMER_PHONEZNUM = "customer_phoneZNum";//客服电话
        String BASICS_CUSTOMER = "customerUrl";//客服链接
        String BASICS_REGISTER_AGREEN = "registrationUrl";//用户注册协议
        String BASICS_REGISTER_POLICY = "registrationPOLICY";//隐私政策
        String BASICS_TEXT_REVOKE_INFO = "textRevokeInfo";//撤回要件地址
        String BASICS_TEXT_FROZEN_EXPLAIN = "frozenExplain";//冻结说明
        String BASICS_PROPERTY_EXPLAIN = "property_explain";
        String BASICS_PROPERTY_HINT = "property_hint";
        String BASICS_PROPERTY_IS_HINT = "property_is_hint";

        String  BASICS_CUSTOMER_NEW = "customer_service";//客服信息
        String  BASICS_TEXT_VOUCHER_EXPLAIN = "voucherExplain";//撤回要件说明
    }

    /**向上传递*/
    public interface Observable {
        String MERTYPE_REFRESH = "mertype_refresh";//开店刷新

        String ADD_CARD_SUCCESS = "add_card_success";//选择银行、新增银行卡成功后返回刷新

        String REFRESH_AGENT_LIST = "refresh_agent_list";//刷新代理商下级列表

        String BIND_DEVICE_SUCCESS = "bind_device_success";//绑定设备成功

        String DEVICE_ALLOT_SUCCESS = "device_allot_success";//设备下发成功

        String ADD_AGENT_SUCCESS = "add_agent_success";//添加代理商成功

        String OPERATOR_CARD_SUCCESS = "operator_card_success";//针对运营商操作成功后返回刷新

        String MY_LOAN_REFRESH = "my_loan_refresh";//首页借款通知滚动文字 刷新标志
        String WEALTH_CHART_REFRESH = "wealth_chart_refresh";//首页财富表刷新标志
    }

    /**
     * 开关控制
     */
    public static class ControlSwitch {
        /**
         * Null until some code assigns it.
         */
        public static String BULLET_PROMPT;
    }

    /**包名,经纬度和地址*/
    public static class Param {
        public static String province = ""; // 省级
        public static String city = ""; // 市级
        public static String district = ""; // 区级
        /**
         * The default text means "location not obtained" and stays until an address is stored.
         */
        public static String address = "未获取到位置"; // 具体地址
        /**
         * Latitude and longitude stay null until set, unlike the text fields above, which start
         * empty.
         */
        public static String latitude; // 纬度
        public static String longitude; // 经度

        /**
         * Hard-coded package name; nothing here reads it from the running app.
         */
        public static String mPacketName = "com.ixvaza.fastxagent";//包名
        public static String source = "";//来源
    }
}
