package com.ixvaza.fastxagent.main.repository.bean.response

import java.io.Serializable

/**
 * Reply of /basics/getReqUrl.do. Callers only wait for it; none reads a field.
 */
class AppReqUrlResponse : Serializable
