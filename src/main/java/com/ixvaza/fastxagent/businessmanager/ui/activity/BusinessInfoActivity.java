/*
 * Shows a merchant's details as an expandable two-level list: server groups become parent nodes
 * and their entries become leaf rows. initData reads the merchant number from the intent, creates
 * the presenter and requests the details, and onCommonDetailed rebuilds the adapter from each
 * result through analysis. analysis also records whether a terminal is bound, which gates the
 * rate-edit action, and reads mStatus, taken from the intent in initView, to decide whether edit
 * rows appear. onResume requests the details again, so each resume leads to a rebuilt list.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter;
import com.ixvaza.fastxagent.businessmanager.repository.bean.BusinesssLableInfoTree;
import com.ixvaza.fastxagent.businessmanager.repository.bean.BusinesssLableTree;
import com.ixvaza.fastxagent.common.adapter.ItemNodeBinder;
import com.ixvaza.fastxagent.common.adapter.NodeBinder;
import com.ixvaza.fastxagent.common.bean.Container;
import com.ixvaza.fastxagent.common.bean.ListChild;
import com.ixvaza.fastxagent.common.bean.response.CommonDetailedResult;
import com.ixvaza.fastxagent.common.view.CommonDetailedIView;
import com.ixvaza.fastxagent.component.common.base.BaseActivity;
import com.ixvaza.fastxagent.component.util.VerifyUtils;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.BindDevicesForBusinessActivity;
import com.ixvaza.fastxagent.uikit.widget.ToastUtils;
import com.ixvaza.fastxagent.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.fastxagent.uikit.widget.recyclertreeview.TreeViewAdapter;
import com.ixvaza.fastxagent.uikit.widget.recyclertreeview.TreeViewBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商户信息
 */
public class BusinessInfoActivity extends BaseActivity implements CommonDetailedIView{
    // RecyclerView
    private RecyclerView recyclerView;
    // 商户号
    private String merNo;
    // mPresenter
    BusinessManagerPresenter mPresenter = null;
    // 适配器
    TreeViewAdapter adapter = null;

    // 商户状态
    private String mStatus;

    // 是否绑定终端
    private boolean hasDevice;

    @Override
    public int layoutID() {
        return R.layout.activity_common_detailed;
    }

    @Override
    public void initView() {
        setCenterTitle(R.string.tab_business_info);

        // The right-hand bind text is set only when the caller passes isToBind true; the listener
        // in initListener is registered either way.
        if(getIntent().getBooleanExtra("isToBind",false)){
            setRightTextView(R.string.text_bind_device);
        }
        // mStatus is null when the extra is absent, and analysis then drops every edit row,
        // because only "0" lets them through.
        mStatus = getIntent().getStringExtra("merStatus");
        setLeftImageView(R.drawable.icon_nav_back);
        recyclerView = (RecyclerView) findViewById(R.id.id_activity_common_detailed_recycler_view);
    }

    @Override
    public void initListener() {
        // 添加终端
        setBtnRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the merchant number read in initData under the extra key merNo.
                Intent intent = new Intent(BusinessInfoActivity.this, BindDevicesForBusinessActivity.class);
                intent.putExtra("merNo",merNo);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        merNo = getIntent().getStringExtra("merNo");
        // The presenter gets this activity as context and a weak reference to it as the view; it
        // is registered as a lifecycle observer only after the first request is issued.
        mPresenter = new BusinessManagerPresenter(this,new WeakReference<CommonDetailedIView>(this));
        mPresenter.getBusinessInfo(merNo);
        getLifecycle().addObserver(mPresenter);
    }

    @Override
    public void onCommonDetailed(CommonDetailedResult result) {
        // Each result creates a new layout manager and adapter that replace the previous ones, so
        // arrow rotations and expand states start over on every refresh.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TreeViewAdapter(analysis(result),
                Arrays.asList(new TreeViewBinder[]{
                        new NodeBinder(),
                        new ItemNodeBinder()}));
        // 编辑费率
        adapter.setUpdateListener(new TreeViewAdapter.UpdateRateClickListener() {
            @Override
            public void onUpdateClick() {
                // Only analysis sets hasDevice. Each result resets it, so it reflects whether the
                // latest result lists a terminal.
                if(hasDevice){
                    Intent intent = new Intent(BusinessInfoActivity.this, EditTemplateActivity.class);
                    intent.putExtra("merNo",merNo);
                    startActivity(intent);
                }else{
                    ToastUtils.longToast(BusinessInfoActivity.this,"请先绑定终端");
                }
            }
        });
        adapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode node, RecyclerView.ViewHolder holder) {
                // Leaf rows return false without animating; for a parent, onToggle receives the
                // opposite of its current expand flag.
                if (!node.isLeaf()) {
                    //反向设置展开收起状态
                    onToggle(!node.isExpand(), holder);
                }
                return false;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
                // Casts without a check, so only holders produced by NodeBinder may reach this;
                // onClick calls it for non-leaf nodes only.
                NodeBinder.ViewHolder dirViewHolder = (NodeBinder.ViewHolder) holder;
                final ImageView ivArrow = dirViewHolder.getIvArrow();
                // rotationBy is relative: an arrow at 0 degrees turns to 180 when expanding and
                // back to 0 when collapsing.
                int rotateDegree = isExpand ? 180 : -180;
                ivArrow.animate().rotationBy(rotateDegree).start();
            }
        });
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Needs mPresenter from initData before the first resume, or this call throws; each later
        // result replaces the adapter.
        mPresenter.getBusinessInfo(merNo);
    }

    /**
     *  2级树状数据转换
     */
    private List<TreeNode> analysis(CommonDetailedResult result){
        hasDevice = false;
        // 2级树状结构
        List<TreeNode> listTree = new ArrayList<>();
        // 2级树状下的1级数据
        List<Container> conList = VerifyUtils.isNullOrEmpty(result.getGetDataList())?new ArrayList<Container>():result.getGetDataList();
        // 遍历出1级数据
        for(Container con:conList){
            // 1级数据转树状数据
            TreeNode treeNode = new TreeNode<>(new BusinesssLableTree(con.getName()));
            // 获取2级数据
            List<ListChild> children = con.getList();
            // 遍历出2级数据
            for(ListChild listChild:children){
                // A posno entry with the value "A,B" becomes two leaf rows, one per terminal, each
                // labelled with the entry's name; an empty or null value skips this branch, lands
                // in the final else as a single row and leaves hasDevice false.
                if("posno".equals(listChild.getKey()) && !VerifyUtils.isNullOrEmpty(listChild.getValue())){
                    hasDevice = true;
                    String[] posNos = listChild.getValue().split(",");
                    // 遍历出终端号
                    for(String posNo:posNos){
                        treeNode.addChild(new TreeNode<>(new BusinesssLableInfoTree(listChild.getName(),posNo,listChild.getKey())));
                    }
                }else if("edit".equals(listChild.getValue())){
                    // Entries whose value is the literal "edit" are added only when the merchant
                    // status is "0"; otherwise they are dropped.
                    if("0".equals(mStatus)){
                        treeNode.addChild(new TreeNode<>(new BusinesssLableInfoTree(listChild.getName(),listChild.getValue(),listChild.getKey(),merNo)));
                    }
                }else{
                    treeNode.addChild(new TreeNode<>(new BusinesssLableInfoTree(listChild.getName(),listChild.getValue(),listChild.getKey(),merNo)));
                }
            }
            // Every parent starts expanded, so all rows are visible after each refresh.
            treeNode.expand();
            // 添加1级数据
            listTree.add(treeNode);
        }
        return listTree;
    }
}
