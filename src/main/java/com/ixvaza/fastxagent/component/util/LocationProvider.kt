/*
 * Wraps one AMapLocationClient as a process-wide singleton that keeps the latest position in the
 * shared Constant.Param fields. Construction registers this object as the listener and sets
 * high-accuracy mode with a 2-second interval. Each callback either copies the fix into
 * Constant.Param and slows polling to one minute, or blanks those fields and returns to 2-second
 * polling. stopLocation stops and destroys the client and drops the singleton, so the next
 * getInstance builds a new client.
 */
package com.ixvaza.fastxagent.component.util

import android.content.Context

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.ixvaza.fastxagent.component.common.Constant

class LocationProvider private constructor(context: Context) : AMapLocationListener {
    //声明AMapLocationClient类对象
    var mlocationClient: AMapLocationClient = AMapLocationClient(context)

    //声明AMapLocationClientOption对象
    var mLocationOption: AMapLocationClientOption = AMapLocationClientOption()

    companion object {

        @Volatile
        private var instance: LocationProvider? = null

        // Uses double-checked locking on the volatile instance. Only the first caller's context
        // reaches the client, and later contexts are ignored.
        fun getInstance(context: Context): LocationProvider {

            if (instance == null) {
                synchronized(LocationProvider::class) {
                    if (instance == null) {
                        instance = LocationProvider(context)
                    }
                }
            }

            // instance is re-read here because it is a mutable property; the throw is reached only
            // if stopLocation cleared it after the check.
            return instance ?: throw NullPointerException()
        }
    }

    /**
     * The client sees option changes only through setLocationOption, so later interval changes
     * must call it again, as onLocationChanged does.
     */
    init {

        //设置定位回调监听
        mlocationClient.setLocationListener(this)

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)

        //设置定位间隔2秒 单位毫秒
        mLocationOption.interval = 2 * 1000L

        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption)

    }

    /**
     * 开始定位
     */
    fun startLocation() {

    }

    /**
     * 停止定位
     */
    fun stopLocation() {
        // 停止定位
        mlocationClient.stopLocation()
        //销毁定位客户端，同时销毁本地定位服务。
        mlocationClient.onDestroy()
        // The singleton is cleared only if it still points at this object, so a provider that has
        // already replaced it is kept.
        synchronized(LocationProvider::class) {
            if (instance === this) {
                instance = null
            }
        }
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // A null callback is ignored and leaves the stored location and interval unchanged.
        if (amapLocation != null) {

            if (amapLocation!!.errorCode == 0) {
                //定位成功回调信息，设置相关消息
                Constant.Param.province = amapLocation!!.province.toString()
                Constant.Param.city = amapLocation!!.city.toString()
                Constant.Param.district = amapLocation!!.district.toString()
                Constant.Param.address = amapLocation!!.address.toString()
                Constant.Param.longitude = amapLocation!!.longitude.toString()
                Constant.Param.latitude = amapLocation!!.latitude.toString()

                LogUtils.d("Param", "Param.lon:  ${Constant.Param.province}")
                LogUtils.d("Param", "Param.city:  ${Constant.Param.city}")
                LogUtils.d("Param", "Param.locationType:  ${Constant.Param.district}")
                LogUtils.d("Param", "Param.address:  ${Constant.Param.address}")

                //设置定位间隔1分钟 单位毫秒
                if (mLocationOption.interval != 60 * 1000L) {
                    mLocationOption.interval = 60 * 1000L

                    //设置定位参数
                    mlocationClient.setLocationOption(mLocationOption)
                }

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Constant.Param.province = ""
                Constant.Param.city = ""
                Constant.Param.district = ""
                Constant.Param.address = "未获取到位置"
                Constant.Param.longitude = ""
                Constant.Param.latitude = ""

                //设置定位间隔2秒 单位毫秒
                if (mLocationOption.interval != 2 * 1000L) {
                    mLocationOption.interval = 2 * 1000L

                    //设置定位参数
                    mlocationClient.setLocationOption(mLocationOption)
                }

                LogUtils.d("Param", "Param.lon:  ${Constant.Param.province}")
                LogUtils.d("Param", "Param.city:  ${Constant.Param.city}")
                LogUtils.d("Param", "Param.locationType:  ${Constant.Param.district}")
                LogUtils.d("Param", "Param.address:  ${Constant.Param.address}")
                LogUtils.e("AmapError", "location Error, ErrCode:"
                        + amapLocation!!.errorCode + ", errInfo:"
                        + amapLocation!!.errorInfo)
            }
        }
    }

}
