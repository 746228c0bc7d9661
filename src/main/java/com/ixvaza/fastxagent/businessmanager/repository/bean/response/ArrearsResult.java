/*
 * Wraps a list of arrears records, each holding the amount owed, a discount, the remaining
 * balance, the payable amount and the date and time of the debt. Every amount is a String, so
 * values reach callers as received, without rounding or parsing.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response;

import java.util.List;

public class ArrearsResult {
    /**
     * Because the field itself is named getDataList, its accessors read getGetDataList and
     * setGetDataList; the list stays null until set.
     */
    private List<Data> getDataList;

    public List<Data> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<Data> getDataList) {
        this.getDataList = getDataList;
    }

    /**
     * Data is a non-static inner class, so code that constructs one directly needs an enclosing
     * ArrearsResult instance, as in result.new Data().
     */
    public class Data {
        // 欠款应还款
        private String actualMoney;
        // 优惠金额
        private String othersMoney;
        // 欠款余额
        private String othersMoneySum;
        // 欠款日期
        private String addDate;
        // 欠款时间
        private String addTime;
        // 应付金额
        private String copewithMoney;

        public String getCopewithMoney() {
            return copewithMoney;
        }

        public void setCopewithMoney(String copewithMoney) {
            this.copewithMoney = copewithMoney;
        }

        public String getActualMoney() {
            return actualMoney;
        }

        public void setActualMoney(String actualMoney) {
            this.actualMoney = actualMoney;
        }

        public String getOthersMoney() {
            return othersMoney;
        }

        public void setOthersMoney(String othersMoney) {
            this.othersMoney = othersMoney;
        }

        public String getOthersMoneySum() {
            return othersMoneySum;
        }

        public void setOthersMoneySum(String othersMoneySum) {
            this.othersMoneySum = othersMoneySum;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
