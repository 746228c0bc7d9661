package com.ixvaza.fastxagent.component.common.base.bean;

import java.io.Serializable;

/**
 * Base of the beans kept in the preferences (BasePreferences.putSerialize).
 */
public class BaseParcelable implements Serializable {
}
