package com.ixvaza.fastxagent.businessmanager.repository.bean.response

/**
 * Reply of /basics/idCardOcr.do; only its status is read.
 */
class CardOCRResult
