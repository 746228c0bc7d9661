/*
 * Drives the card and identity checks for several screens. Each public request method shows a
 * loading dialog and runs one call, usually through the AuthIModel taken from ViewModelProviders
 * and, for the two OCR methods, straight through RepositoryUtils. It dismisses the dialog on both
 * outcomes and passes the result to whichever view interface the constructor bound. Failures
 * become long toasts: the server message for a ResponseException, a fixed failure text otherwise.
 * A successful SMS send also starts a two-minute countdown whose ticks go to the credit-card view,
 * and that countdown is cancelled when the lifecycle reports ON_DESTROY.
 */
package com.ixvaza.fastxagent.mine.presenter

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModelProviders
import android.os.CountDownTimer
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.view.AddAgentOneIView
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddEnterPriseTwoActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddPersonalThreeActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddPersonalTwoActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.SelectDataActivity
import com.ixvaza.fastxagent.businessmanager.ui.fragment.AddMerchantEnterpriseTwoFragment
import com.ixvaza.fastxagent.businessmanager.ui.fragment.AddMerchantPersonalTwoFragment
import com.ixvaza.fastxagent.businessmanager.view.CardBanksBranchIView
import com.ixvaza.fastxagent.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.presenter.BasePresenter
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils
import com.ixvaza.fastxagent.kernel.network.ResponseException
import com.ixvaza.fastxagent.mine.model.AuthIModel
import com.ixvaza.fastxagent.mine.model.impl.AuthIModelImpl
import com.ixvaza.fastxagent.mine.repository.bean.request.AreaBranchRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.AreaRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.fastxagent.mine.ui.activity.AddSettlementCardActivity
import com.ixvaza.fastxagent.mine.ui.activity.auth.AddAgentTwoActivity
import com.ixvaza.fastxagent.mine.ui.activity.auth.AuthCreditCardActivity
import com.ixvaza.fastxagent.mine.ui.activity.auth.AuthTradeCardActivity
import com.ixvaza.fastxagent.mine.ui.activity.auth.BindSettlementCardActivity
import com.ixvaza.fastxagent.mine.ui.activity.auth.RateInfoActivity
import com.ixvaza.fastxagent.mine.ui.activity.auth.RealAuthentication
import com.ixvaza.fastxagent.mine.view.AuthCreditCardIView
import com.ixvaza.fastxagent.mine.view.AuthIView
import com.ixvaza.fastxagent.mine.view.CardBanksInfoIView
import com.ixvaza.fastxagent.mine.view.CardBinIView
import com.ixvaza.fastxagent.mine.view.OcrIView
import com.ixvaza.fastxagent.mine.view.RateInfoView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.dialog.LoadDialog

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Each constructor takes one concrete screen and sets only the view fields that screen supplies,
 * leaving the rest null. Every callback uses a safe call, so a method whose target field is null
 * still sends its request and shows the dialog and error toasts, but the success result goes
 * nowhere.
 */
class AuthPresenter : BasePresenter<Any> {

    /**
     * Used to show and dismiss LoadDialog and to resolve string resources. For the fragment
     * constructors it is the fragment's host activity.
     */
    private val mActivity: Activity

    /**
     * ViewModelProviders returns the same AuthIModelImpl for the same owner, so presenters built
     * on one activity share one model. The fragment constructors scope it to the fragment instead.
     */
    private val mModel: AuthIModel

    /**
     * Receives getBankBin results. It is set by the BindSettlementCardActivity, the first
     * AddSettlementCardActivity, the AddMerchantPersonalTwoFragment, the AddPersonalTwoActivity
     * and the AddEnterPriseTwoActivity constructors.
     */
    private var cardBinIView: CardBinIView? = null

    /**
     * Receives success from the four-argument onAuthCard, from onAuthReal and from onAuthFace.
     */
    private var authIView: AuthIView? = null

    /**
     * Only getBankInfo reports here, and only the SelectDataActivity constructor sets it.
     */
    private var cardBanksBranchIView: CardBanksBranchIView? = null

    /**
     * Receives results from getBankAddress and getBankHead.
     */
    private var cardBanksInfoIView: CardBanksInfoIView? = null

    /**
     * Receives the photo slot lists built locally by getAddSettlementCardPhoto and getAddAgentTwo.
     */
    private var mUploadPhotoConfigIView: UploadPhotoConfigIView? = null

    /**
     * Only bindSettlementCard reports here, and only the AddAgentTwoActivity constructor sets it.
     */
    private var mAddAgentOneIView: AddAgentOneIView? = null

    /**
     * Receives success from the six-argument onAuthCard and all countdown ticks and the finish.
     * Only the AuthCreditCardActivity constructor sets it, so on other screens the countdown runs
     * unseen.
     */
    private var authCreditIView: AuthCreditCardIView? = null

    /**
     * Receives the raw Map from both OCR methods.
     */
    private var ocrIView: OcrIView? = null

    private var rateInfoView: RateInfoView? = null

    /**
     * Each weak reference is read once here and the referent is stored as is. A reference already
     * cleared at construction leaves its field null for the presenter's whole life.
     */
    constructor(activity: AddPersonalThreeActivity, weakView: WeakReference<AuthIView>) : super() {
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        this.authIView = weakView.get()
    }

    constructor(activity: BindSettlementCardActivity, weakView: WeakReference<AuthIView>, weakView1: WeakReference<CardBinIView>) : super() {
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        this.authIView = weakView.get()
        this.cardBinIView = weakView1.get()
    }

    constructor(activity: AuthCreditCardActivity, weakView: WeakReference<AuthCreditCardIView>, weakView1: WeakReference<OcrIView>) : super() {
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        this.authCreditIView = weakView.get()
        this.ocrIView = weakView1.get()
    }

    constructor(activity: RealAuthentication, weakView: WeakReference<AuthIView>, weakView1: WeakReference<OcrIView>) : super() {
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        this.authIView = weakView.get()
        this.ocrIView = weakView1.get()
    }

    constructor(activity: AuthTradeCardActivity, weakView: WeakReference<AuthIView>, weakView1: WeakReference<OcrIView>) : super() {
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        this.authIView = weakView.get()
        this.ocrIView = weakView1.get()
    }

    /**
     * The two AddSettlementCardActivity overloads differ only in whether a card-bin view is bound.
     * With the shorter one, getBankBin results are dropped.
     */
    constructor(activity: AddSettlementCardActivity, weakView: WeakReference<CardBanksInfoIView>, weakViewPhoto: WeakReference<UploadPhotoConfigIView>, weakViewC: WeakReference<CardBinIView>) : super() {
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        this.cardBanksInfoIView = weakView.get()
        this.mUploadPhotoConfigIView = weakViewPhoto.get()
        this.cardBinIView = weakViewC.get()
    }

    /**
     * fragment.activity!! throws if the fragment is not attached yet. The model here is scoped to
     * the fragment, not to its activity.
     */
    constructor(fragment: AddMerchantPersonalTwoFragment, weakView: WeakReference<CardBanksInfoIView>, weakView2: WeakReference<CardBinIView>) : super() {
        this.mActivity = fragment.activity!!
        this.mModel = ViewModelProviders.of(fragment).get(AuthIModelImpl::class.java)
        this.cardBanksInfoIView = weakView.get()
        this.cardBinIView = weakView2.get()
    }

    constructor(activity: AddSettlementCardActivity, weakView: WeakReference<CardBanksInfoIView>, weakViewPhoto: WeakReference<UploadPhotoConfigIView>) : super() {
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        this.cardBanksInfoIView = weakView.get()
        this.mUploadPhotoConfigIView = weakViewPhoto.get()
    }

    constructor(fragment: AddMerchantEnterpriseTwoFragment, weakView: WeakReference<CardBanksInfoIView>) : super() {
        this.mActivity = fragment.activity!!
        this.mModel = ViewModelProviders.of(fragment).get(AuthIModelImpl::class.java)
        this.cardBanksInfoIView = weakView.get()
    }

    constructor(activity: SelectDataActivity, weakView: WeakReference<CardBanksBranchIView>) : super() {
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        this.cardBanksBranchIView = weakView.get()
    }

    constructor(activity: AddPersonalTwoActivity, weakView: WeakReference<CardBinIView>) : super() {
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        this.cardBinIView = weakView.get()
    }

    constructor(activity: AddEnterPriseTwoActivity, weakView: WeakReference<CardBinIView>) : super() {
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        this.cardBinIView = weakView.get()
    }

    constructor(activity: RateInfoActivity, weakView: WeakReference<RateInfoView>) : super() {
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        this.rateInfoView = weakView.get()
    }

    /**
     * Only this constructor binds mAddAgentOneIView, so bindSettlementCard reports success only on
     * this screen.
     */
    constructor(activity: AddAgentTwoActivity, weakView: WeakReference<AddAgentOneIView>, weakView1: WeakReference<CardBanksInfoIView>, weakView2: WeakReference<UploadPhotoConfigIView>) : super() {
        this.mActivity = activity
        this.mModel = ViewModelProviders.of(activity).get(AuthIModelImpl::class.java)
        this.mAddAgentOneIView = weakView.get()
        this.cardBanksInfoIView = weakView1.get()
        this.mUploadPhotoConfigIView = weakView2.get()
    }

    /**
     * Unlike the other requests, a ResponseException here always shows its server message, with no
     * special case for code 5000.
     */
    fun getBankBin(cardNum: String) {
        LoadDialog.show(mActivity)
        mModel.getBankBin(cardNum).subscribe({
            LoadDialog.dismiss(mActivity)
            cardBinIView?.onCardBin(it)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val msg = it.baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * On success the countdown starts before the success toast. The type value is passed to the
     * model unchanged.
     */
    fun sendSms(phone: String, type: Int) {
        LoadDialog.show(mActivity)
        mModel.sendSMS(phone, type).subscribe({
            LoadDialog.dismiss(mActivity)
            starCountTime()
            ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_success), Toast.LENGTH_LONG).show()
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                // A server code of 5000 shows the text_send_sms_often resource in place of the
                // server message. Any other code shows the server's own msg.
                if (code == 5000) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * The six-argument overload calls the model's onAuthCard and reports to authCreditIView. The
     * nullable code and merno are forwarded without checks.
     */
    fun onAuthCard(name: String, idcard: String, cardNum: String, phone: String, code: String?, merno: String?) {
        LoadDialog.show(mActivity)
        mModel.onAuthCard(name, idcard, cardNum, phone, code, merno).subscribe({
            LoadDialog.dismiss(mActivity)
            authCreditIView?.onAuthSuccess()
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                if (code == 5000) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * The four-argument overload calls onAuthTradeCard instead and reports to authIView. The
     * number of arguments therefore picks both the model call and the view that hears of success.
     */
    fun onAuthCard(name: String, idcard: String, cardNum: String, phone: String) {
        LoadDialog.show(mActivity)
        mModel.onAuthTradeCard(name, idcard, cardNum, phone).subscribe({
            LoadDialog.dismiss(mActivity)
            authIView?.onAuthSuccess()
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                if (code == 5000) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * Builds a one-entry slot list with no request and no dialog, and delivers it at once. It
     * matches getAddAgentTwo except for the fifth constructor argument, which is true here.
     */
    fun getAddSettlementCardPhoto() {
        val list: MutableList<UploadMerchantUserPhoto> = ArrayList()
        list.add(UploadMerchantUserPhoto("jskz", R.drawable.icon_auth_bank_card_positive, "银行卡信息", "请上传银行卡正面照片", true, 3, 8))
        mUploadPhotoConfigIView?.onPhotoConifg(list)
    }


    /**
     * The nullable name and idcard and the file list go to the model as given. An empty list is
     * not rejected here.
     */
    fun onAuthReal(name: String?, idcard: String?, files: List<File>) {
        LoadDialog.show(mActivity)
        mModel.onAuthReal(name, idcard, files).subscribe({
            LoadDialog.dismiss(mActivity)
            authIView?.onAuthSuccess()
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                if (code == 5000) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Uploads a single file and reports to the same authIView callback as onAuthReal, so that view
     * cannot tell the two successes apart from the callback alone.
     */
    fun onAuthFace(file: File) {
        LoadDialog.show(mActivity)
        mModel.authFace(file).subscribe({
            LoadDialog.dismiss(mActivity)
            authIView?.onAuthSuccess()
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                if (code == 5000) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    fun onIdCardOcr(file: File) {
        LoadDialog.show(mActivity)
        // Bypasses mModel and posts the file directly to this path, parsing the reply as a plain
        // Map that is handed to ocrIView untouched.
        RepositoryUtils.post("/ocr/getIDCard.do", file, Map::class.java).subscribe({
            LoadDialog.dismiss(mActivity)
            ocrIView?.onSuccess(it)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                if (code == 5000) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    fun onBankCardOcr(file: File) {
        LoadDialog.show(mActivity)
        // Uses the same ocrIView.onSuccess callback as onIdCardOcr. A screen that runs both must
        // itself track which scan it started.
        RepositoryUtils.post("/ocr/getBankCard.do", file, Map::class.java).subscribe({
            LoadDialog.dismiss(mActivity)
            ocrIView?.onSuccess(it)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                if (code == 5000) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * The request object and files are forwarded as given. The reply value from the model is
     * passed straight to onAddSuccess.
     */
    fun bindSettlementCard(request: BindSettlementaCardRequest, files: List<File>) {
        LoadDialog.show(mActivity)
        mModel.bindSettlementCard(request, files).subscribe({
            LoadDialog.dismiss(mActivity)
            mAddAgentOneIView?.onAddSuccess(it)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                if (code == 5000) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * Same single-slot list as getAddSettlementCardPhoto, with the fifth constructor argument set
     * to false.
     */
    fun getAddAgentTwo() {
        val list: MutableList<UploadMerchantUserPhoto> = ArrayList()
        list.add(UploadMerchantUserPhoto("jskz", R.drawable.icon_auth_bank_card_positive, "银行卡信息", "请上传银行卡正面照片", false, 3, 8))
        mUploadPhotoConfigIView?.onPhotoConifg(list)
    }

    /**
     * Takes no arguments. The model's result goes to onGetBankAddress unchanged.
     */
    fun getBankAddress() {
        LoadDialog.show(mActivity)
        mModel.getBankAddress().subscribe({
            LoadDialog.dismiss(mActivity)
            cardBanksInfoIView?.onGetBankAddress(it)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                if (code == 5000) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Wraps the possibly null province and city in an AreaRequest. No checks are made before
     * sending.
     */
    fun getBankHead(province: String?, city: String?) {
        LoadDialog.show(mActivity)
        mModel.getBankHead(AreaRequest(province, city)).subscribe({
            LoadDialog.dismiss(mActivity)
            cardBanksInfoIView?.onBankHeadSuccess(it)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                if (code == 5000) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * All filter fields and the string page number go into AreaBranchRequest. isRefresh is never
     * sent; it is only echoed to the view with the result, so the view knows which kind of load
     * produced it.
     */
    fun getBankInfo(province: String?, city: String?, bankName: String?, subbranchName: String?, pageNo: String?, isRefresh: Boolean) {
        LoadDialog.show(mActivity)
        mModel.getBankInfo(AreaBranchRequest(province, city, bankName, subbranchName, pageNo)).subscribe({
            LoadDialog.dismiss(mActivity)
            cardBanksBranchIView?.onBankInfoSuccess(it, isRefresh)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                if (code == 5000) {
                    ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Stays null until the first successful SMS send and is reset to null by stopCountTime.
     */
    private var mCountTime: CountTime? = null

    // Countdown shown after an SMS code was sent, reporting the remaining seconds
    private inner class CountTime(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Integer division drops the fraction. For example, 59999 ms left reports 59 and 1500 ms
         * left reports 1.
         */
        override fun onTick(millisUntilFinished: Long) {
            val code = millisUntilFinished / 1000
            authCreditIView?.onSendSMSTick(code)
        }

        /**
         * Called once the full 120000 ms has elapsed, unless stopCountTime cancelled the timer
         * first.
         */
        override fun onFinish() {
            authCreditIView?.onSendSmsFinish()
        }
    }

    /**
     * 1000 * 60 * 2 = 120000 ms total, ticking every 1000 ms. The timer is created once and the
     * same instance is restarted on later sends until stopCountTime clears it.
     */
    private fun starCountTime() {
        if (mCountTime == null) {
            mCountTime = CountTime(1000 * 60 * 2, 1000)
        }
        mCountTime?.start()
    }

    /**
     * Cancels and then drops the instance, so the next starCountTime builds a fresh timer.
     */
    private fun stopCountTime() {
        if (mCountTime != null) {
            mCountTime?.cancel()
            mCountTime = null
        }
    }

    /**
     * super runs first so the base presenter's handling is kept. Only ON_DESTROY acts here: it
     * stops the countdown so no further ticks reach authCreditIView after the owner is destroyed.
     */
    override fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        super.onLifecycleChanged(owner, event)
        if (event == Lifecycle.Event.ON_DESTROY) {
            stopCountTime()
        }
    }


}
