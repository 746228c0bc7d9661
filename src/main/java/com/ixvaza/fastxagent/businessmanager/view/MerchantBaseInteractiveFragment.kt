/*
 * A fragment fulfils this contract to hand over its photo adapter and input widgets, and to start
 * and wire up ID card and bank card OCR.
 */
package com.ixvaza.fastxagent.businessmanager.view

import android.widget.EditText
import android.widget.TextView

import com.ixvaza.fastxagent.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto

interface MerchantBaseInteractiveFragment {
    fun setPhotoDataAdapter(uploadAdapter: UploadMerchantUserPhotoAdapter?, promptlyItem: UploadMerchantUserPhoto?)
    /**
     * Takes the name and number fields as non-null EditText references, while the adapter setter
     * above accepts nulls for both of its arguments.
     */
    fun setIDcardEt(idcardName: EditText, idcardNumber: EditText)
    fun setBankcardEt(bankcardNumber: EditText)
    fun setIDValidityEt(startTimeTv: TextView,endTimeTv: TextView)
    fun onPhotoItemClick()
    fun goIDCardOCR()
    fun goBankCardOCR()
    fun initIDCardOCRCallBack()
    fun initBankCardOCRCallBack()
}
