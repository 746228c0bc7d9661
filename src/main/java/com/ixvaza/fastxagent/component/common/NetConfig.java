/*
 * Keeps the client's network targets in static, process-wide state: an Environment enum, a mutable
 * environment and base URL, and nested holder classes of relative endpoint paths grouped by
 * feature. setBaseUrl is the only method here that writes sEnvironment and BASE_URL, and it sets
 * both in one call so they agree afterwards. BASE_URL starts empty while sEnvironment starts as
 * PRODUCT, so the pair only matches once setBaseUrl has run. Every path constant begins with a
 * slash and carries no scheme or host, so on its own it is not a complete address. merType and the
 * H5 fields are also public and non-final, and no code in NetConfig assigns the H5 fields.
 */
package com.ixvaza.fastxagent.component.common;

/**
 * Every member is static and there is no instance state, so all readers in the process share one
 * sEnvironment and one BASE_URL, and a change made through setBaseUrl is seen by every later
 * reader.
 */
public class NetConfig {

    /**
     * Each of the three constants has its own case in setBaseUrl, which picks BASE_URL from it.
     */
    public enum Environment {//服务器环境
        DEV,//开发
        PRODUCT,//正式
        TEST//测试
    }

    /**
     * Starts as PRODUCT even though BASE_URL starts empty, so reading PRODUCT here before
     * setBaseUrl has run does not mean the production base URL is in use.
     */
    public static Environment sEnvironment = Environment.PRODUCT;
    /**
     * Empty until setBaseUrl is called, so joining a suffix to it beforehand yields only the
     * relative path; for example "" + NetConfig.User.SUFFIX_LOGIN is just "/agentInfo/toLogin.do".
     */
    public static String BASE_URL = "";
    /**
     * Held as text, and nothing in NetConfig reads or changes it.
     */
    public static String merType = "4";//APP终端类型

    /**
     * The parameter shares its name with the enum type; in expression position the simple name
     * means the parameter, and the case labels still resolve to the enum constants because a
     * switch on an enum takes unqualified constant names. Passing null stores null in
     * sEnvironment, and the switch then throws NullPointerException, leaving BASE_URL at its old
     * value.
     */
    public static void setBaseUrl(Environment Environment) {
        // Stored before the switch so that the switch reads the new value; this ordering is also
        // why a null argument overwrites sEnvironment before the exception.
        sEnvironment = Environment;
        switch (sEnvironment) {
            case PRODUCT://正式环境
                // Example: setBaseUrl(Environment.PRODUCT) sets sEnvironment to PRODUCT and
                // BASE_URL to this HTTPS address with no explicit port. The break stops
                // fall-through into the DEV branch, which would otherwise overwrite the value.
                BASE_URL = "https://agent.example";
                break;
            case DEV://开发环境
                // DEV and TEST use plain HTTP and name a port explicitly, unlike PRODUCT.
                BASE_URL = "http://agent-dev.example:8110";
                break;
            case TEST://测试环境
                // TEST targets a numeric private-range address, so it is reachable only from a
                // network that routes to it.
                BASE_URL = "http://192.168.1.14:8080";
                break;
            default:
                BASE_URL = "https://partner.example";
                break;
        }
    }

    //广告页及城市信息请求地址
    public static class Other {
        /**
         * Constants are reached through their holder, as in NetConfig.Other.SUFFIX_GET_BANNER, so
         * one simple name can hold different paths in different groups. For example,
         * Common.SUFFIX_GET_AGENT_LIST and AgentManager.SUFFIX_GET_AGENT_LIST differ.
         */
        public static final String SUFFIX_GET_BANNER = "/basics/getBannerImg.do";
        /**
         * The name says features data, but the path targets getMenus under /basics/.
         */
        public static final String SUFFIX_GET_FEATURES_DATA = "/basics/getMenus.do";
        public static final String SUFFIX_GET_REQUEST_URL = "/basics/getReqUrl.do";
        public static final String SUFFIX_GET_VERSION = "/basics/getForceReplace.do";
        /**
         * Despite the name, this path targets getAgreementInfo under /basics/. SUFFIX_GET_NOTIFY
         * below holds the same path as User.SUFFIX_GET_FEEDBACK_INFO.
         */
        public static final String SUFFIX_GET_BASICS_INFO = "/basics/getAgreementInfo.do";
        //生活商户MCC类型
        public static final String SUFFIX_GET_LIFE_MCC_TYPE = "/merchantInfo/selectMainMcc.do";
        //获取生活商户MCC大类
        public static final String SUFFIX_GET_LIFE_MCC_MAIN = "/basics/selectMainMcc.do";
        //获取生活商户MCC小类
        public static final String SUFFIX_GET_LIFE_MCC_LIST = "/merchantInfo/selectMccDetail.do";
        //官方通知
        public static final String SUFFIX_GET_NOTIFY = "/basics/getNoticeInfo.do";
    }

    //个人登录，注册，找回密码
    public static class User {
        //登录
        public static final String SUFFIX_LOGIN = "/agentInfo/toLogin.do";
        //登录
        public static final String SUFFIX_ADMIN_LOGIN = "/adminInfo/toLogin.do";
        /**
         * Same path as SUFFIX_ADMIN_LOGIN, so both give an identical request target, while
         * SUFFIX_LOGIN differs only by its agentInfo prefix.
         */
        public static final String SUFFIX_LOGIN_NEW = "/adminInfo/toLogin.do";
        //发送验证码
        public static final String SUFFIX_SEND_SMS = "/basics/getForGetSmsCode.do";
        //校验验证码
        public static final String SUFFIX_VERIFY_SMS = "/merapp/verifyCode";
        //注册
        public static final String SUFFIX_REGISTER = "/userLogin/addUser.do";
        //修改密码
        public static final String SUFFIX_UPDATE_PWD = "/agentInfo/changePass.do";
        /**
         * The _NEW variant keeps the changePass.do endpoint and swaps the agentInfo prefix for
         * adminInfo, the same pattern as SUFFIX_LOGIN and SUFFIX_LOGIN_NEW.
         */
        public static final String SUFFIX_UPDATE_PWD_NEW = "/adminInfo/changePass.do";
        //忘记密码
        public static final String SUFFIX_RESET_PWD = "/agentInfo/forgetPwdOne.do";
        /**
         * The adminInfo counterpart of SUFFIX_RESET_PWD; the two differ only in prefix.
         */
        public static final String SUFFIX_RESET_PWD_NEW = "/adminInfo/forgetPwdOne.do";
        /**
         * Differs from SUFFIX_RESET_PWD only in the forgetPwdTwo ending, and the comment above
         * SUFFIX_RESET_PWD covers both.
         */
        public static final String SUFFIX_IS_RESET_PWD = "/agentInfo/forgetPwdTwo.do";
        /**
         * The adminInfo counterpart of SUFFIX_IS_RESET_PWD. This completes a two-by-two set, with
         * an agentInfo or adminInfo prefix and a One or Two ending.
         */
        public static final String SUFFIX_IS_RESET_PWD_NEW = "/adminInfo/forgetPwdTwo.do";
        //切换账号
        public static final String SUFFIX_GET_SWITCH_USER_LIST = "/agentInfo/getAgentList.do";
        /**
         * Unlike the account list above it, which lives under /agentInfo/, this path is under
         * /userLogin/, as is SUFFIX_LOGOUT.
         */
        public static final String SUFFIX_SWITCH_USER = "/userLogin/updateUserLogin.do";
        //退出登录
        public static final String SUFFIX_LOGOUT = "/userLogin/outLogin.do";
        //增加银行卡
        public static final String SUFFIX_ADD_CARD = "/accounts/addAccountsInfo.do";
        //删除银行卡
        public static final String SUFFIX_DELETE_CARD = "/accounts/delAccountsInfo.do";
        //更新银行卡
        public static final String SUFFIX_UPDATE_CARD = "/accounts/setAccountsInfo.do";
        //银行卡列表
        public static final String SUFFIX_GET_CARD_LIST = "/accounts/getAccountsInfoList.do";
        //获得通知信息
        public static final String SUFFIX_GET_FEEDBACK_INFO = "/basics/getNoticeInfo.do";
        //修改通知消息状态
        public static final String SUFFIX_UPDATE_NOTICE_INFO = "/basics/setReadMsg.do";
        //获取币种信息
        public static final String SUFFIX_GET_BALANCE_INFO = "/cashWithdrawal/getSettlementCard.do";
        //获取账户信息列表（银行卡列表）
        public static final String SUFFIX_GET_ACCOUNTS_LIST = "/cashWithdrawal/getAccountsDetailed.do";
        //获取合规户账户信息
        public static final String SUFFIX_GET_COMPLIANCE_COUNTS = "/cashWithdrawal/getComplianceCounts.do";
        //获取激活户账户信息
        public static final String SUFFIX_GET_ACTIVATION_COUNTS = "/cashWithdrawal/getActivationCounts.do";
        //获取合规户明细列表
        public static final String SUFFIX_GET_COMPLIANCE_DETAILS = "/cashWithdrawal/getComplianceDetails.do";
        //获取激活户明细列表
        public static final String SUFFIX_GET_ACTIVATION_DETAILS = "/cashWithdrawal/getActivationDetails.do";
        //获取钱包流水类型
        public static final String SUFFIX_GET_WALLET_DETAILS_TYPE = "/cashWithdrawal/getWalletDetailsType.do";
        //提现申请（补扣管理（新）或冻结申请）
        public static final String SUFFIX_GET_WITHDRAWAL_MANAGE_APPLY_FOR = "/cashWithdrawal/cashWithdrawalApplication.do";
        //查询冻结状态（判断页上的两个列表隐藏和显示）
        public static final String SUFFIX_GET_WITHDRAWAL_MANAGE_FROZEN_STATUS = "/cashWithdrawal/getCashFrozenStatus.do";
        //解冻申请审核
        public static final String SUFFIX_GET_WITHDRAWAL_MANAGE_AUDIT = "/cashWithdrawal/examineThawApply.do";
        //代理商交易冻结解冻账号列表
        public static final String SUFFIX_GET_WITHDRAWAL_MANAGE_LIST = "/cashWithdrawal/getAgentThawApply.do";
        //反馈意见提交
        public static final String SUFFIX_FEED_BACK = "/basics/addFeedBack.do";
        //宣传列表
        public static final String SUFFIX_SET_RECRUIT_TEAM = "/basics/propagandaList.do";
        //交易分润详情
        public static final String SUFFIX_PROfIT_DETAIL = "/transaction/getDistributionDetails.do";
        //公告信息
        public static final String SUFFIX_GET_MESSAGES_INFO = "/basics/getMessageInfoList.do";
        //获取个人信息
        public static final String SUFFIX_GET_USER_INFO = "/adminInfo/getAgentInfo.do";
        //设置支付密码
        public static final String SUFFIX_VALIDATION_PAY_PASS = "/cashWithdrawal/checkOldPass.do";
        /**
         * Shares the comment above with SUFFIX_VALIDATION_PAY_PASS. That one targets checkOldPass
         * and this one targets updatePass, both under /cashWithdrawal/.
         */
        public static final String SUFFIX_UPDATE_PAY_PASS = "/cashWithdrawal/updatePass.do";
        //提现
        public static final String SUFFIX_WITHDRAWAL = "/cashWithdrawal/uplayCashWithdrawal.do";
        //校验银行卡
        public static final String SUFFIX_PAY_PASS_CHECK_CARD_NUM = "/cashWithdrawal/checkCardNum.do";
        //商户绑定列表
        public static final String SUFFIX_BIND_BUSINESS = "/merchantInfo/getMerBinDing.do";
    }

    //证件签名需要调用的界面
    public static class Auth {
        //证件上传
        public static final String SUFFIX_OCR_ID_CARD = "/ocr/getIDCard.do";
        /**
         * Both OCR paths in Auth sit under /ocr/, while BusinessManager.SUFFIX_OCR_CARD uses
         * /basics/ and OCR.SUFFIX_GET_OCR is a further /ocr/ endpoint.
         */
        public static final String SUFFIX_OCR_BANK_CARD = "/ocr/getBankCard.do";
        /**
         * These three bank lookups share the /basics/ prefix and differ only in the Head, Area or
         * Info part of the getBank...List name.
         */
        public static final String SUFFIX_GET_BANK_HEAD_LIST = "/basics/getBankHeadList.do";
        public static final String SUFFIX_GET_BANK_AREA_LIST = "/basics/getBankAreaList.do";
        public static final String SUFFIX_GET_BANK_INFO_LIST = "/basics/getBankInfoList.do";
        /**
         * Also under /basics/, so the card-related paths in Auth span /ocr/, /basics/ and
         * /cardBag/.
         */
        public static final String SUFFIX_GET_CARD_BIN = "/basics/getCardBinInfo.do";
        //活体签名认证
        public static final String SUFFIX_AUTH_FACE = "/ocr/updateLDLive.do";
        //商户签约认证
        public static final String SUFFIX_AUTH_AUTH_REAL = "/userLogin/updateMerchantCa.do";
        /**
         * Both card paths use /cardBag/ and differ only in addCardBag versus addCard.
         */
        public static final String SUFFIX_AUTH_CREDIT_CARD = "/cardBag/addCardBag.do";
        public static final String SUFFIX_AUTH_TRADE_CARD = "/cardBag/addCard.do";
        /**
         * Targets addAgentInfoTwo under /agentInfo/. The numbered addAgentInfo paths are split
         * across groups: One is AgentManager.SUFFIX_ADD_AGENT, Three is
         * AgentInfo.SUFFIX_ADD_AGENT_MY_RATE and Four is AgentInfo.SUFFIX_AGENT_MY_AGEMT_RATE.
         */
        public static final String SUFFIX_AUTH_ADD_BUSINESS = "/agentInfo/addAgentInfoTwo.do";
    }

    //基础信息设置
    public static class AgentInfo {
        //功能需要的步骤
        public static final String SUFFIX_AGENT_ADD_STEPS = "/agentInfo/getAgentRzInfo.do";
        //删除功能步骤
        public static final String SUFFIX_AGENT_DELETE_STEPS = "/agentInfo/deleteAgentRzInfo.do";
        //我的代理商列表
        public static final String SUFFIX_AGENT_MY_AGEMT = "/agentInfo/getSubAgents.do";
        //详情
        public static final String SUFFIX_AGENT_MY_AGEMT_DETAILS = "/agentInfo/getAgentDetails.do";
        //政策设置
        public static final String SUFFIX_AGENT_MY_AGEMT_POLICY = "/agentInfo/setMyAgentPolicy.do";
        //我的分润比例
        public static final String SUFFIX_GET_AGENT_RATE_INFO = "/rateInfo/getAgentRateJson.do";
        //获取我的1区间
        public static final String SUFFIX_GET_TRADITION_RETURN = "/rateInfo/getTraditionReturn.do";
        //我的二区间
        public static final String SUFFIX_AGENT_MY_AGEMT_RATE_RANGE = "/agentInfo/getRateRange.do";
        //下级分润比例
        public static final String SUFFIX_AGENT_MY_AGEMT_RATE = "/agentInfo/addAgentInfoFour.do";
        //添加代理商
        public static final String SUFFIX_ADD_AGENT_MY_RATE = "/agentInfo/addAgentInfoThree.do";

    }

    //商户模块
    public static class BusinessManager {
        //个人商户入驻first
        public static final String SUFFIX_ADD_PERSONAL_ONE = "/merchantInfo/addMerchant.do";
        //个人商户入驻second
        public static final String SUFFIX_ADD_PERSONAL_TWO = "/merchantInfo/addAccounts.do";
        //个人商户入驻three
        public static final String SUFFIX_ADD_PERSONAL_THREE = "/merchantInfo/addPersonalImg.do";
        //四、产品信息设置（旧）
        public static final String SUFFIX_ADD_PERSONAL_FOUR = "/merchantInfo/addProducts.do";
        //四、产品信息设置（新）
        public static final String SUFFIX_ADD_PERSONAL_FOUR_NEW = "/merchantInfo/addMerchantInfoFour.do";
        //个人商户入驻获取费率
        public static final String SUFFIX_GET_ADD_PERSONAL_RATE_INFO = "/merchantInfo/getAgentFl.do";
        //个人商户入驻取消
        public static final String SUFFIX_CANCEL_ADD_PERSONAL = "/merchantInfo/deleteRz.do";
        //个人商户入驻查询状态
        public static final String SUFFIX_QUERY_ADD_PERSONAL_STATUS = "/merchantInfo/getRzInfos.do";

        //个人商户入驻接口
        public static final String SUFFIX_ADD_MERCHANT_PERSONAL_ONE = "/merchantInfo/addMerchantInfoTwo.do";
        /**
         * Sits under the same comment as SUFFIX_ADD_MERCHANT_PERSONAL_ONE but targets tenantNew, a
         * separate endpoint and not a renamed addMerchantInfo path.
         */
        public static final String SUFFIX_ADD_MERCHANT_PERSONAL_ONE_NEW = "/merchantInfo/tenantNew.do";
        /**
         * The number in the constant name does not match the path: PERSONAL_ONE targets
         * addMerchantInfoTwo and PERSONAL_TWO targets addMerchantInfoOne, so choose by path when
         * wiring a step.
         */
        public static final String SUFFIX_ADD_MERCHANT_PERSONAL_TWO = "/merchantInfo/addMerchantInfoOne.do";
        /**
         * Here the name does match addMerchantInfoThree; the Four path of this family is
         * SUFFIX_ADD_PERSONAL_FOUR_NEW above.
         */
        public static final String SUFFIX_ADD_MERCHANT_PERSONAL_THREE = "/merchantInfo/addMerchantInfoThree.do";

        //商户公司入驻一
        public static final String SUFFIX_ADD_MERCHANT_ENTERPRISE_ONE = "/merchantInfo/addEnterpriseOne.do";
        //商户公司入驻二
        public static final String SUFFIX_ADD_MERCHANT_ENTERPRISE_TWO = "/merchantInfo/addEnterpriseTwo.do";
        //商户公司入驻三
        public static final String SUFFIX_ADD_MERCHANT_ENTERPRISE_THREE = "/merchantInfo/addEnterpriseThree.do";
        //商户公司入驻四
        public static final String SUFFIX_ADD_MERCHANT_ENTERPRISE_FOUR = "/merchantInfo/addEnterpriseFour.do";

        //拒绝原因修改 所需接口
        //修改个人入驻 信息
        public static final String SUFFIX_REPULSE_CAUSE_PERSONAL_ONE = "/examine/updatePersonalMer.do";
        //修改个人入驻 卡过户信息
        public static final String SUFFIX_REPULSE_CAUSE_PERSONAL_TWO = "/examine/updatePersonalAcc.do";
        //修改个人入驻 协议签署
        public static final String SUFFIX_REPULSE_CAUSE_PERSONAL_THREE = "/examine/updatePersonalImg.do";

        //商户入驻新版接口
        //商户入驻模块 信息设置（一）接口
        public static final String SUFFIX_ADD_ENTER_ONE = "/BusinessMerchant/addOrUpdateBusinessMerchant.do";
        //商户入驻模块 账户信息设置（二）接口
        public static final String SUFFIX_ADD_ENTER_TWO = "/BusinessMerchant/addMerchantAcconts.do";
        //商户入驻模块 信息校验范（三）接口
        public static final String SUFFIX_ADD_ENTER_THREE = "/BusinessMerchant/checkCreditcard.do";
        //商户入驻模块 商户费率设置（四）接口
        public static final String SUFFIX_ADD_ENTER_FOUR = "/BusinessMerchant/addRateInfo.do";
        //商户入驻模块 上传图片（五）接口
        public static final String SUFFIX_ADD_ENTER_FIVE = "/BusinessMerchant/addPictrue.do";
        //商户入驻模块 检查图片（五）接口
        public static final String SUFFIX_ADD_ENTER_FIVE_CHECK = "/BusinessMerchant/checkPictrue.do";

        //拒绝原因修改未通过原因面 (put)
        //商户入驻模块 修改原因（一）接口
        public static final String SUFFIX_REPULSE_CAUSE_ENTER_ONE = "/examine/updateBusinessMerchant.do";
        //商户入驻模块 修改原因（二）接口
        public static final String SUFFIX_REPULSE_CAUSE_ENTER_TWO = "/examine/updateMerchantAcconts.do";
        //商户入驻模块 修改原因（四）接口
        public static final String SUFFIX_REPULSE_CAUSE_ENTER_FOUR = "/examine/updatePictrue.do";


        //商圈模块
        //计算商圈交易量
        public static final String SUFFIX_GET_BUSINESS_CIRCLE_INFO = "/basics/getBusinessInfo.do";
        //根据商户编号获取商圈
        public static final String SUFFIX_GET_BUSINESS_CIRLES_INFO = "/ocr/getBusinessNum.do";

        //OCR信息
        public static final String SUFFIX_OCR_CARD = "/basics/idCardOcr.do";


        //商户模块
        //商户列表
        public static final String SUFFIX_GET_BUSINESS_LIST = "/merchantInfo/getMerchantInfoList.do";
        //商户详情
        public static final String SUFFIX_GET_BUSINESS_INFO = "/merchantInfo/getMerchantInfoDetails.do";
        //企业商户详细信息
        public static final String SUFFIX_GET_ENTERPRISE_INFO = "/merchantInfo/getEnterpriseInfo.do";
        //通过商编获取商户列表
        public static final String SUFFIX_GET_BUSINESS_BY_NUM_LIST = "/merchantInfo/getMyMerList.do";


        //活动返款明细
        public static final String SUFFIX_GET_MY_MONEY_LIST = "/backMoney/getMyMoneyList.do";
        //代理商返款申请列表
        public static final String SUFFIX_GET_AGENT_MONEY_LIST = "/backMoney/getAgentMoneyList.do";
        //代理商申请返款
        public static final String SUFFIX_ADD_AGENT_BACK_MONEY = "/backMoney/addAgentBackMoney.do";
        //撤销返款申请
        public static final String SUFFIX_ADD_REVOKE_BACK_MONEY = "/backMoney/revokeAgentMoney.do";
        //代理商欠款管理
        public static final String SUFFIX_GET_DEBT_HOME = "/agentNotachieved/debt.do";
        //代理商未领欠款列表
        public static final String SUFFIX_GET_DEBT_LIST = "/agentNotachieved/debtList.do";
        //代理商未领欠款
        public static final String SUFFIX_GET_REPAY_LIST = "/agentNotachieved/repaymentList.do";
    }

    //代理商模块
    public static class AgentManager {
        //意向信息查询
        public static final String SUFFIX_GET_INTENTION_INFO = "/basics/getIntentionInfo.do";
        //意向信息设置
        public static final String SUFFIX_SET_INTENTION_INFO = "/basics/setIntentionInfo.do";
        //查询代理商
        public static final String SUFFIX_TRADE_VALIDATION = "/agentInfo/getAdminName.do";
        //绑定代理商
        public static final String SUFFIX_BIND_AGENT = "/userTouchInfo/addAgent.do";
        //代理商管理首页--查询代理商
        public static final String SUFFIX_GET_AGENT_MANAGER = "/agentInfo/getMyAgent.do";
        //代理商设备列表
        public static final String SUFFIX_GET_AGENT_LIST = "/agentInfo/getSubAgents.do";
        //代理商详情
        public static final String SUFFIX_TRADE_DETAILED = "/agentInfo/getAgentDetalis.do";
        //根据商编获取完结申请接口
        public static final String SUFFIX_FINISH_APPLY = "/formalPos/getFinishApply.do";
        /**
         * The numbered addAgentInfo family starts here with One. Separately,
         * AgentInfo.SUFFIX_AGENT_MY_AGEMT and AgentManager.SUFFIX_GET_AGENT_LIST both hold the
         * getSubAgents path.
         */
        public static final String SUFFIX_ADD_AGENT = "/agentInfo/addAgentInfoOne.do";

    }

    //交易查询
    public static class TradeQuery {
        //查询流水详情
        public static final String SUFFIX_AGENT_DETAILED = "/transaction/getTransactionSum.do";
        /**
         * Shares its simple name with AgentManager.SUFFIX_TRADE_DETAILED, which targets
         * getAgentDetalis, so qualify it with the holder class; this one targets /auditdata/.
         */
        public static final String SUFFIX_TRADE_DETAILED = "/auditdata/getAuditdataDetails.do";
        //最近一月交易流水记录
        public static final String SUFFIX_GET_TRADE_DAY_RECORD = "/transaction/getTraListInfoList.do";
        //交易记录列表
        public static final String SUFFIX_GET_TRADE_RECORD = "/transaction/getTransactionList.do";

        //获得卡券明细
        public static final String SUFFIX_GET_CHARGE_LIST = "/voucher/getChargeMoney.do";
        //获得卡券列表
        public static final String SUFFIX_GET_VOUCHER_LIST = "/voucher/getMerVocherList.do";
    }

    //首页报表曲线图
    public static class Wealth {
        /**
         * All four Wealth paths sit under /transaction/. SUFFIX_GET_STANDARD_CURVE targets the
         * compliance curve and SUFFIX_GET_WEALTH_CURVE the transaction curve.
         */
        public static final String SUFFIX_GET_ACCOUNT_COUNT = "/transaction/getAgentCount.do";
        public static final String SUFFIX_GET_SUM_DATE_INFO = "/transaction/getWealthStatistics.do";
        public static final String SUFFIX_GET_STANDARD_CURVE = "/transaction/getComplianceCurveDate.do";
        public static final String SUFFIX_GET_WEALTH_CURVE = "/transaction/getTransactionCurveDate.do";
    }

    //费率模板
    public static class RateMould {
        //获取未添加的模板分润比例
        public static final String SUFFIX_GET_RATE_INFO_DETAILS = "/agentRate/getModelDetailRateInfo.do";
        //代理费率模版明细列表
        public static final String SUFFIX_GET_FEE_RATE_INFO = "/agentRate/getAgentFeeRateList.do";
        //代理模板列表
        public static final String SUFFIX_GET_RATE_INFO = "/agentRate/getAgentRateList.do";
        //代理费率模版明细列表
        public static final String SUFFIX_GET_FEE_RATE_INFO_NEW = "/rateInfo/getAgentFeeRateList.do";
        //代理模板列表
        public static final String SUFFIX_GET_RATE_INFO_NEW = "/rateInfo/getRateModelList.do";
        //模板费率明细
        public static final String SUFFIX_GET_MY_RATE_INFO = "/rateInfo/getAgentRateList.do";
        //删除模板
        public static final String SUFFIX_GET_DELETE_RATE_INFO = "/rateInfo/delMerDefaultRateModel.do";
        //设置为默认模板
        public static final String SUFFIX_GET_SET_RATE_INFO = "/rateInfo/setMerDefaultRateModel.do";
        //添加费率模板
        public static final String SUFFIX_GET_ADD_RATE_INFO = "/rateInfo/addAgentRateInfo.do";
        //商户通道列表
        public static final String SUFFIX_GET_RATE_MODEL = "/rateInfo/getMerchantRateModels.do";
        //修改模板
        public static final String SUFFIX_GET_ADD_RATE_TEMPLATE = "/rateInfo/updateMerchantRate.do";
        //代理商对账单
        public static final String SUFFIX_GET_DZ_RATE_INFO_LIST = "/rateInfo/getAgentDzRateList.do";

    }

    /**
     * Every path in this group is under /earlyWarning/.
     */
    public static class Warning {
        //获取指定商户/产品的交易数据奖励机制
        public static final String SUFFIX_GET_MERCHANT_TRANSACTION = "/earlyWarning/getWarningMerchant.do";
        //代理商交易统计
        public static final String SUFFIX_GET_MERCHANT_AGENT = "/earlyWarning/getWarningAgent.do";
        //获取商户交易统计
        public static final String SUFFIX_GET_MERCHANT_STATISTICS = "/earlyWarning/getWarnMerchantTransaction.do";
        //获取商户信息
        public static final String SUFFIX_GET_MERCHANT_DETAILS = "/earlyWarning/getWarnMerchantInfo.do";
        //商户激活率
        public static final String SUFFIX_GET_THIRTY_MERCHANT = "/earlyWarning/getThirtyMerchantOfDay.do";
        //补扣短信提醒
        public static final String SUFFIX_GET_MERCHANT_NOTICE = "/earlyWarning/laserNotification.do";
    }


    //公共接口判断
    public static class Common {
        //获取所有代理商列表
        public static final String SUFFIX_GET_AGENT_LIST = "/agentInfo/getMyAgnetList.do";
        //设置商户结算费率
        public static final String SUFFIX_SET_MERCHANT_RATE = "/merchantInfo/updateMerchantRate.do";
        //获取商户费率
        public static final String SUFFIX_GET_MERCHANT_RATE = "/merchantInfo/getMerchantRate.do";
        //代理商费率->获取分润比例 (加号)
        public static final String SUFFIX_GET_MY_RATE_INFO = "/rateInfo/getAgentRateInfo.do";
        //获取我的步骤
        public static final String SUFFIX_GET_MY_STEP = "/agentInfo/getAgentStep.do";
        //删除功能需要的步骤
        public static final String SUFFIX_GET_DELETE_STEP = "/agentInfo/deleteAgentStep.do";
        //获取分润比例
        public static final String SUFFIX_GET_DISTRIBUTION_RATIO = "/agentRate/getDistributionRatio.do";
        //代理商费率设置->获取下级代理商->分润信息
        public static final String SUFFIX_SET_MERCHANT_SUBORDINATE_RATE = "/agentRate/updateAgentRate.do";
        //地区获取接口
        public static final String SUFFIX_GET_ADDRESS_JSON = "/basics/getAreaList.do";
        //获取活动名称列表
        public static final String SUFFIX_GET_ACTIVITY_NAME_LIST = "/agentInfo/getActActiveList.do";
        //获取活动列表
        public static final String SUFFIX_GET_ACT_LIST = "/formalPos/getActiveList.do";
        //获取设备型号
        public static final String SUFFIX_GET_DEVICES_FIRM = "/formalPos/getPosModel.do";

        //判断是否开通卡券
        public static final String SUFFIX_GET_VOUCHER_EXPLAIN = "/voucher/getCouponInfo.do";
        //开通卡券
        public static final String SUFFIX_SET_OPEN_VOUCHER = "/rateInfo/openVoucher.do";
        //欠费是否短信提醒
        public static final String SUFFIX_GET_FLOWFEE = "/formalPos/getFlowFee.do";
        //获取欠费提示开关
        public static final String SUFFIX_IS_GET_FLOWFEE = "/formalPos/getIsFlowFee.do";

    }

    //设备查询
    public static class Devices {
        //领取页面
        public static final String SUFFIX_GET_DEVICES_HOME_INFO = "/formalPos/getPosManageMentInfo.do";
        //绑定
        public static final String SUFFIX_SET_POS_ACTIVE = "/formalPos/setPosActive.do";
        //获取活动名称列表
        public static final String SUFFIX_GET_ACTIVITY_LIST = "/formalPos/getMyActivityList.do";
        //获取设备详情
        public static final String SUFFIX_GET_DEVICES_DETAILS = "/formalPos/getMyPosDetails.do";
        //绑定POS机
        public static final String SUFFIX_BIND_POS = "/formalPos/addPos.do";
        //押金流水
        public static final String SUFFIX_GET_ALLOCATE_RECIRD_LIST = "/formalPos/getTerminalRecordList.do";
        //划拨明细
        public static final String SUFFIX_GET_ALLOCATE_RECIRD_DETAILS_LIST = "/formalPos/getTerminalRecordDetails.do";
        //获取当月设备状态
        public static final String SUFFIX_GET_ME_DEVICES_LIST = "/formalPos/getTerminalPosList.do";
        //重置SN
        public static final String SUFFIX_SET_REMOVE_SN = "/formalPos/removeSn.do";
        //获取设备归属
        public static final String SUFFIX_GET_POS_ASCRIPTION = "/formalPos/getPosAscription.do";
        //获取POS机未领用明细
        public static final String SUFFIX_GET_UNBOUND_DEVICES_DETAILS = "/formalPos/getUnboundPos.do";
        //设备采购
        public static final String SUFFIX_GET_ACTIVE_LIST_A = "/formalPos/getActiveListAVersion.do";
        //设备划拨 批量
        public static final String SUFFIX_DEVICES_ALLOCATE = "/formalPos/updateBatchNew.do";
        //获取代理商未领用的POS机
        public static final String SUFFIX_GET_AGENT_UNBOUND_POS = "/formalPos/getAgentUnboundPos.do";
    }

    /**
     * Mixes prefixes: the first four paths are under /agentNotachieved/, like the debt paths at
     * the end of BusinessManager, and the rest are under /formalPos/ or /agentInfo/.
     */
    public static class MyLoan {
        //完结未解冻
        public static final String SUFFIX_GET_FREEZE_MANAGEMENT = "/agentNotachieved/frozen.do";
        //完结已解冻
        public static final String SUFFIX_GET_THAW_MANAGEMENT = "/agentNotachieved/thawList.do";
        //冻结详情
        public static final String SUFFIX_GET_FROZEN_DETAILS = "/agentNotachieved/frozenDetails.do";
        //欠款详情
        public static final String SUFFIX_GET_DEBT_DETAILS = "/agentNotachieved/debtDetails.do";

        /**
         * This path ends in getCurrentAccountNew under /formalPos/, where every later path in this
         * group also sits except SUFFIX_GET_SUB_AGENT_LIST.
         */
        public static final String SUFFIX_GET_CURRENT_ACCOUNT = "/formalPos/getCurrentAccountNew.do";
        //查询代理商欠款
        public static final String SUFFIX_GET_AGENT_ARREARS = "/formalPos/getAgentArrears.do";
        //获取代理商申请的POS机
        public static final String SUFFIX_GET_AGENT_APPLY_POS = "/formalPos/getAgentApplyPos.do";
        //代理商申请未解冻金额
        public static final String SUFFIX_GET_AGENT_MACHINE_COUNT = "/formalPos/getAgentMachineCount.do";
        //下级代理商列表
        public static final String SUFFIX_GET_SUB_AGENT_LIST = "/agentInfo/getSubAgentList.do";
        //POS类型获取
        public static final String SUFFIX_GET_POS_TYPE = "/formalPos/getPosType.do";
        //代理商调拨申请
        public static final String SUFFIX_SET_AGENT_APPLY_POS = "/formalPos/agentApplyPos.do";
        //申请审核
        public static final String SUFFIX_SET_AGENT_ANSWER = "/formalPos/agentAnswer.do";

    }


    /**
     * Unlike the other holder classes, these fields are neither final nor initialized, so each
     * reads as null until some code assigns it, and no code in NetConfig does.
     */
    public static class H5 {//地址信息


        public static String WEB_URL_REGISTER_POLICY; //设备押金政策说明

        public static String TEXT_REVOKE_INFO; //撤销返现清单

        public static String WEB_URL_PROPERTY_HINT; //资产华发提示

        public static String WEB_URL_PROPERTY_EXPLAIN; //资产华发说明

        public static String WEB_URL_BALANCE_HINT; //余额提示说明
        public static String TEXT_VOUCHER_EXPLAIN; //卡券协议

        public static String TEXT_FROZEN_EXPLAIN; //冻结限制说明
        /**
         * These three customer-number fields share one description, and nothing in NetConfig tells
         * them apart, so look at where each is assigned before choosing one.
         */
        public static String CUSTOMER_PHONEZNUM; // 客服电话
        public static String CUSTOMER_NUM; // 客服电话
        public static String CUSTOMER_NUM_NEW; // 客服电话
    }

    /**
     * Holds a single path under /ocr/, while the other OCR calls sit in Auth and BusinessManager.
     */
    public static class OCR {
        //ORC认证
        public static final String SUFFIX_GET_OCR = "/ocr/ocrPictrue.do";
    }

}
