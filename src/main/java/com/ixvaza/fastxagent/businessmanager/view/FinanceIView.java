/*
 * Callback that receives the machine count result once it loads.
 */
package com.ixvaza.fastxagent.businessmanager.view;

import com.ixvaza.fastxagent.businessmanager.repository.bean.response.MachineCountResult;

public interface FinanceIView {
    void onMachineNum(MachineCountResult data);
}
