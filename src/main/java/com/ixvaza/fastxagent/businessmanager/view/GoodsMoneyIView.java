/*
 * Callback that receives the list of POS type entries once they are fetched.
 */
package com.ixvaza.fastxagent.businessmanager.view;

import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PosTypeListResult;

import java.util.List;

public interface GoodsMoneyIView {
    void onGetPosList(List<PosTypeListResult.Data> data);
}
