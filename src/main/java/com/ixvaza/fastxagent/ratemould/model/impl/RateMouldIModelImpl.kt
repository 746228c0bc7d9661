/*
 * Implements RateMouldIModel as an AndroidViewModel, so it can be obtained through a
 * ViewModelProvider and kept across configuration changes. Every call is passed to one
 * RateMouldRepositoryImpl that the class creates itself. Methods that take separate fields pack
 * them into request objects first, and the others pass the caller's request through unchanged.
 * Nothing is cached or transformed: each method returns the repository's Observable directly, so
 * threading and error handling are left to the repository and the subscriber.
 */
package com.ixvaza.fastxagent.ratemould.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.ratemould.model.RateMouldIModel
import com.ixvaza.fastxagent.ratemould.repository.RateMouldRepository
import com.ixvaza.fastxagent.ratemould.repository.bean.request.AddRateMouldRequest
import com.ixvaza.fastxagent.ratemould.repository.bean.request.MyRateInfoRequest
import com.ixvaza.fastxagent.ratemould.repository.bean.request.RateMouldDetailsRequest
import com.ixvaza.fastxagent.ratemould.repository.bean.request.RateMouldRequest
import com.ixvaza.fastxagent.ratemould.repository.bean.request.RateTemplateRequest
import com.ixvaza.fastxagent.ratemould.repository.bean.request.SetRateMouldRequest
import com.ixvaza.fastxagent.ratemould.repository.bean.response.DzRateInfoResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.FeeRateInfoResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.MyRateInfoDetailsResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.MyRateInfoResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.RateInfoResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.RateTemplateResult
import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult
import com.ixvaza.fastxagent.ratemould.repository.impl.RateMouldRepositoryImpl

import rx.Observable

class RateMouldIModelImpl (application: Application): AndroidViewModel(application), RateMouldIModel {

    /**
     * Each ViewModel instance builds its own repository, so the repository lives as long as the
     * ViewModel's owner scope.
     */
    private val mRepository: RateMouldRepository = RateMouldRepositoryImpl()

    /** 获取我的费率信息   */
    override fun getMyRateInfo(request: MyRateInfoRequest): Observable<MyRateInfoResult> {
        return mRepository.getMyRateInfo(request)
    }

    override fun getRateInfo(modelname: String?, modeltype: String?, pageNo: Int): Observable<RateInfoResult> {
        // modeltype goes into the second field of RateMouldRequest, the same slot that
        // getFeeRateInfo and getDzRateInfo fill with isActive.
        return mRepository.getRateInfo(RateMouldRequest(modelname, modeltype, pageNo))
    }

    override fun getRateTemplate(modelname: String?, modeltype: String?, pageNo: Int): Observable<RateTemplateResult> {
        // The modeltype argument is not used here, and the request carries NetConfig.merType in
        // that position instead.
        return mRepository.getRateTemplate(RateTemplateRequest(modelname,NetConfig.merType,pageNo))
    }

    override fun getFeeRateInfo(modelname: String?, isActive: String?, pageNo: Int): Observable<FeeRateInfoResult> {
        return mRepository.getFeeRateInfo(RateMouldRequest(modelname, isActive, pageNo))
    }

    override fun getDzRateInfo(modelname: String?, isActive: String?, pageNo: Int): Observable<DzRateInfoResult> {
        return mRepository.getDzRateInfo(RateMouldRequest(modelname, isActive, pageNo))
    }

    override fun addRateMould(hdArMark: String?, hdFjArMark: String?, hdDzArMark: String?, arMark: String?, fjArMark: String?, dzArMark: String?, merType: String?): Observable<VoucherHintResult> {
        // The merType argument is not sent. AddRateMouldRequest receives NetConfig.merType, read
        // at the moment of the call, so callers cannot override it.
        return mRepository.addRateMould(AddRateMouldRequest(hdArMark, hdFjArMark, hdDzArMark, arMark, fjArMark, dzArMark, NetConfig.merType))
    }

    override fun addRateTemplate(request: AddRateMouldRequest): Observable<BaseResult> {
        return mRepository.addRateTemplate(request)
    }

    override fun setRateMould(type: Int, isActive: String?, arMark: String?, fjArMark: String?, dzArMark: String?, merType: String?): Observable<BaseResult> {
        // type is passed to the repository next to the request rather than inside it. As in
        // addRateMould, merType comes from NetConfig.merType and not from the argument.
        return mRepository.setRateMould(type,SetRateMouldRequest(isActive,arMark,fjArMark,dzArMark, NetConfig.merType))
    }

    /**  获取我的费率的详情 */
    override fun getMyRateInfoDetails(request: RateMouldDetailsRequest): Observable<MyRateInfoDetailsResult> {
        return mRepository.getMyRateInfoDetails(request)
    }

}
