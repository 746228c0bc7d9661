/*
 * Callbacks for a non-null OCR result and for success with three nullable strings.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.response.OCRBean

interface AddPersonalOneIView {
    fun ocrSuccess(bean: OCRBean)
    fun onSuccess(merchantNum: String?, name: String?, idNumber: String?)
}
