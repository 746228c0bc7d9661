/*
 * Drives one step of an agent's rate setup: it loads policy rates, lets the user pick terminal
 * types and a tradition-return option, and saves the chosen rates as JSON. authInitData creates
 * the presenter and requests rate info. onRateInfo then fills the shared public list, the
 * per-policy row groups in beanList and the checkbox adapter. Checking a box calls changeRateList,
 * which adds or removes that policy's rows in the rate adapter. The submit button builds the
 * payload from those rows and saves it with merNo and trAgentId, and onSaveSuccess opens
 * SelectRateInfoActivity.
 */
package com.ixvaza.fastxagent.mine.ui.activity.auth

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.PolicyEditRateAdapter
import com.ixvaza.fastxagent.businessmanager.adapter.RateCheckButtonAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.AgentRateCheckBoxBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PolicyInfoRateResult
import com.ixvaza.fastxagent.businessmanager.ui.activity.AuthNewBaseActivity
import com.ixvaza.fastxagent.component.util.JsonUtils
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.mine.view.AgentRateInfoView
import com.ixvaza.fastxagent.uikit.widget.OptionPickerDialog
import com.ixvaza.fastxagent.uikit.widget.bean.ClassA
import kotlinx.android.synthetic.main.activity_add_agent_three.*

import java.lang.ref.WeakReference

/**
 * Acts as the presenter's view callback and as the checkbox adapter's change listener.
 */
class AddAgentThreeActivity : AuthNewBaseActivity(), AgentRateInfoView, RateCheckButtonAdapter.RateCheckButtonChangeListener {
    var mPresenter: AgentInfoManagerPresenter? = null
    private var adapter: PolicyEditRateAdapter? = null
    private var cbAdapter: RateCheckButtonAdapter? = null
    private var merNo: String? = ""
    /**
     * Defaults to the id of the first tradition-return option, is replaced when the user picks
     * another option, and is sent with the save request.
     */
    private var trAgentId: String? = ""
    /**
     * In each map, the keys are the option names shown in the picker and the values are the
     * matching agent ids.
     */
    private var trResult: List<HashMap<String, String>>? = null

    var traditionReturnDialog: OptionPickerDialog? = null

    override fun authLayoutID(): Int {
        return R.layout.activity_add_agent_three
    }

    override fun authTypeBefore(): Int {
        return 3
    }

    override fun authInitView() {
        setCenterTitle(R.string.text_rate_info)
        setLeftImageView(R.drawable.icon_nav_back)
        merNo = intent.getStringExtra("merNo")
        adapter = PolicyEditRateAdapter()
        id_activity_rate_info_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_rate_info_rv?.adapter = adapter

        cbAdapter = RateCheckButtonAdapter(this)
        id_rv_rate_check_buttons?.layoutManager = GridLayoutManager(this, 4)
        id_rv_rate_check_buttons?.adapter = cbAdapter

        traditionReturnDialog = OptionPickerDialog(this, "传统日返")
        // This must be non-null before onRateInfo runs; otherwise groups are silently not added
        // and changeRateList throws on the null assertion.
        beanList = mutableListOf()
    }

    override fun authInitListener() {
        id_tradition_return_text?.setOnClickListener {
            traditionReturnDialog?.show()
        }

        traditionReturnDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener {
            // date holds the chosen option name. The return exits onTimeSelect at the first
            // matching key, so the earliest map containing that name wins; if nothing matches,
            // trAgentId keeps its old value.
            override fun onTimeSelect(date: String?, data1: String?, data2: String?) {
                id_tradition_return_text?.text = date
                // Find the agent id belonging to the selected option name
                trResult?.forEach {
                    it.keys.forEach { key ->
                        if (key == date) {
                            trAgentId = it[key]
                            return
                        }
                    }
                }
            }
        })

        rate_info_bt?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // b stays true only when no checkbox is checked; an empty checkbox list and an
                // unchecked list then get different toasts.
                var b = true
                cbAdapter?.list?.forEach { if (it.isChecked) b = false }
                if (b) {
                    if (VerifyUtils.isNullOrEmpty(cbAdapter?.list) ) {
                        showToast("您没有政策信息")
                    } else {
                        showToast("请选择终端类型")
                    }
                    return
                }
                val list = ArrayList<HashMap<String, Any>>()
                var map = HashMap<String, Any>()
                // Rows are walked in display order, and each "titleView" row opens a new group
                // whose "list" map collects the following non-public rows as key to value, falling
                // back to detail.now. For rows [title A, r1, title B, r2] this gives A.list={r1}
                // and B.list={r2}. Rows before any title go into the initial map, which is never
                // added.
                adapter?.list?.forEach {
                    if (!it.isPublic) {
                        if ("titleView" == it.key) {
                            val element = HashMap<String, Any>()
                            element["zcField"] = it.value!!
                            element["prefix"] = it.prefix!!
                            element["profitMark"] = it.profitMark!!
                            map = HashMap()
                            element["list"] = map
                            list.add(element)
                        } else {
                            map[it.key!!] = if (it.value != null) it.value!! else it.detail!!.now!!
                        }
                    }
                }
                // Public rows were skipped above because onRateInfo flagged them isPublic; here
                // every public row is copied into each group's map.
                list.forEach { hashMap ->
                    publicList?.forEach {
                        @Suppress("UNCHECKED_CAST") val l = hashMap["list"] as HashMap<String, Any>
                        l[it?.key!!] = if (it.value != null) it.value!! else it.detail!!.now!!
                    }
                }
                val s = JsonUtils.list2String(list)
                mPresenter?.saveAgentRateInfo(merNo, s, trAgentId)
            }
        })

    }

    override fun authInitData() {
        mPresenter = AgentInfoManagerPresenter(this, WeakReference(this))
        lifecycle.addObserver(mPresenter!!)
        mPresenter?.getAgentRateInfo("1")
    }

    var publicList: List<PolicyInfoRateResult.PublicListBean?>? = null
    var beanList: MutableList<MutableList<PolicyInfoRateResult.PublicListBean>>? = null
    override fun onRateInfo(bean: PolicyInfoRateResult?) {
        if (!VerifyUtils.isNullOrEmpty(bean)) {
            // list1 below holds these same objects, so flagging isPublic also marks the rows the
            // adapter shows.
            publicList = bean?.`public`
            publicList?.forEach {
                it?.isPublic = true
            }
            val list1 = mutableListOf<PolicyInfoRateResult.PublicListBean>()
            // Throws if the response has no public list.
            list1.addAll(bean?.`public`!!)

            val list2 = mutableListOf<AgentRateCheckBoxBean>()
            // Each private policy yields one checkbox and one group in beanList at matching
            // indexes, so a checkbox position indexes beanList directly. Each policy entry becomes
            // a synthetic titleView row, with value set to the entry's key, followed by its detail
            // rows.
            bean?.private?.forEach {
                list2.add(AgentRateCheckBoxBean(it?.zcName))
                val mutableListOf = mutableListOf<PolicyInfoRateResult.PublicListBean>()
                it?.list?.forEach {
                    PolicyInfoRateResult.PublicListBean().let { b ->
                        b.key = "titleView"
                        b.name = it?.name
                        b.value = it?.key
                        b.prefix = it?.prefix
                        b.profitMark = it?.profitMark
                        mutableListOf.add(b)
                        mutableListOf.addAll(it?.detail!!)
                    }
                }
                beanList?.add(mutableListOf)
            }

            cbAdapter?.replace(list2)

            adapter?.replace(list1)
        }
    }

    override fun onGetTraditionReturn(result: List<HashMap<String, String>>?) {
        if (!VerifyUtils.isNullOrEmpty(result)) {
            id_tradition_return_layout?.visibility = View.VISIBLE
            trResult = result
            // n makes the first key of the first map the default selection shown in the text and
            // used for trAgentId.
            var n = true
            val list = ArrayList<ClassA>()
            result?.forEach {
                it.keys.forEach { key ->
                    if (n) {
                        trAgentId = it[key]
                        id_tradition_return_text?.text = key
                        n = false
                    }
                    val classA = ClassA()
                    classA.name = key
                    list.add(classA)
                }
            }
            traditionReturnDialog?.setPicker(list)
        }
    }

    override fun onSaveSuccess() {
        val intent = Intent(this, SelectRateInfoActivity::class.java)
        intent.putExtra("merNo", merNo)
        // The flags depend only on text in the checked policy names; a name containing both
        // markers sets both extras.
        cbAdapter?.list?.forEach {
            if (it.isChecked) {
                if (it.zcName!!.contains("电签")) {
                    intent.putExtra("m4Rate", true)
                }
                if (it.zcName!!.contains("传统")) {
                    intent.putExtra("m0Rate", true)
                }
            }
        }
        startActivity(intent)
        finish()

    }

    /**
     * position comes from the checkbox grid and indexes beanList. Checked groups are appended
     * after the public rows in the order they were checked, and unchecking removes that group's
     * rows again.
     */
    override fun changeRateList(position: Int, isChecked: Boolean) {
        if (isChecked) {
            adapter?.list?.addAll(beanList!![position])
        } else {
            adapter?.list?.removeAll(beanList!![position])
        }
        adapter?.notifyDataSetChanged()
    }

}
