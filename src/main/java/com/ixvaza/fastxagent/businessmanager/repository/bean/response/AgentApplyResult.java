/*
 * An application-list reply whose rows expose getters only, so code reading a Data row cannot
 * change it.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response;

import java.util.List;

/**
 * 机具划拨/撤机申请列表
 */
public class AgentApplyResult {
    /**
     * Named getDataList, so its getter is getGetDataList; it stays null unless set, so check it
     * before iterating.
     */
    private List<Data> getDataList;

    public List<Data> getGetDataList() {
        return getDataList;
    }

    /**
     * Static, so rows can be created without an outer AgentApplyResult.
     */
    public static class Data {
        private String id;
        private String posType;
        private String applyNum;
        /**
         * Amounts, dates and times stay raw Strings, and any parsing is up to the reader.
         */
        private String qmoney;
        private String orderNum;
        private String applyDate;
        private String applyTime;
        // "0" 已同意 (handleRs tells 划拨), "1" 拒绝, else 待处理
        private String result;
        private String handleRs;
        // "0" 划拨, "1" 撤机
        private String applyType;
        private String agentName;
        private String agentNum;
        /**
         * The getters keep the fields' lowercase x prefix, as in getxAgentName and getxAgentNum.
         */
        private String xAgentName;
        private String xAgentNum;

        public String getId() {
            return id;
        }

        public String getPosType() {
            return posType;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public String getQmoney() {
            return qmoney;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getResult() {
            return result;
        }

        public String getHandleRs() {
            return handleRs;
        }

        public String getApplyType() {
            return applyType;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getAgentNum() {
            return agentNum;
        }

        public String getxAgentName() {
            return xAgentName;
        }

        public String getxAgentNum() {
            return xAgentNum;
        }
    }
}
