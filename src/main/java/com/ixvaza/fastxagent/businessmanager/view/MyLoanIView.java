/*
 * Callback that receives the list of arrears entries once they load.
 */
package com.ixvaza.fastxagent.businessmanager.view;

import com.ixvaza.fastxagent.businessmanager.repository.bean.response.ArrearsResult;

import java.util.List;

public interface MyLoanIView {
    void onArrearsList(List<ArrearsResult.Data> data);
}
