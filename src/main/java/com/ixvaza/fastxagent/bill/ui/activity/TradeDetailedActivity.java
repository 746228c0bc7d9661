/*
 * Shows one trade record's details as a two-level expandable list. initData builds a presenter
 * that gets this screen wrapped in a WeakReference, asks it for the record named by the "serial"
 * intent extra, and adds it as a lifecycle observer. The view callback onCommonDetailed turns the
 * returned containers into tree nodes through analysis and sets a fresh TreeViewAdapter on the
 * RecyclerView found in initView. Group rows rotate an arrow when tapped, and each child row holds
 * one named value.
 */
package com.ixvaza.fastxagent.bill.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.bill.presenter.TradeQueryPresenter;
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
import com.ixvaza.fastxagent.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.fastxagent.uikit.widget.recyclertreeview.TreeViewAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *          交易记录详情
 *
 */
public class TradeDetailedActivity extends BaseActivity implements CommonDetailedIView {

    /**
     * Set in initData. The presenter receives this activity as its view through a WeakReference
     * and follows the activity lifecycle as an observer.
     */
    TradeQueryPresenter mPresenter = null;
    /**
     * Must be set by initView before onCommonDetailed runs, because that method uses it without a
     * null check.
     */
    private RecyclerView recyclerView;

    @Override
    public void initView() {

        setCenterTitle(R.string.text_trade_record_detailed);

        setLeftImageView(R.drawable.icon_nav_back);

        recyclerView = findViewById(R.id.id_activity_common_detailed_recycler_view);
    }

    /**
     * Only passes the call to BaseActivity. The detail is requested once in initData, not again on
     * each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {
        mPresenter = new TradeQueryPresenter(this, new WeakReference((CommonDetailedIView)this));
        mPresenter.getTradeDetailed(getIntent().getStringExtra("serial"));
        this.getLifecycle().addObserver(mPresenter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int layoutID() {
        return R.layout.activity_common_detailed;
    }

    /**
     * A new adapter is built on each onCommonDetailed call, so any later result rebuilds the tree
     * and resets every group to its expanded state.
     */
    TreeViewAdapter adapter = null;
    @Override
    public void onCommonDetailed(CommonDetailedResult data) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TreeViewAdapter(
                analysis(data), Arrays.asList(new NodeBinder(), new ItemNodeBinder()));
        adapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode treeNode, RecyclerView.ViewHolder holder) {
                // Parent rows rotate their arrow to the opposite of their current expand flag.
                // Leaf rows get no animation.
                if (!treeNode.isLeaf()) {
                    //Update and toggle the node.
                    onToggle(!treeNode.isExpand(), holder);
                }
                return false;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
                // The holder must be a NodeBinder.ViewHolder; the onClick path only gets here for
                // nodes that are not leaves.
                NodeBinder.ViewHolder dirViewHolder = (NodeBinder.ViewHolder) holder;
                final ImageView ivArrow = dirViewHolder.getIvArrow();
                // The rotation is relative: an expand adds 180 degrees and the next collapse
                // subtracts 180, so the arrow goes 0 to 180 and back to 0.
                int rotateDegree = isExpand ? 180 : -180;
                ivArrow.animate().rotationBy(rotateDegree)
                        .start();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds one parent node per container, each holding that container's ListChild entries in
     * order. When the data list is null or empty, the result is an empty list of nodes. All
     * parents are expanded before returning.
     */
    private List<TreeNode> analysis(CommonDetailedResult data){
        List<TreeNode> treeNodes = new ArrayList<>();
        List<Container> containers = VerifyUtils.isNullOrEmpty(data.getGetDataList()) ? new ArrayList<>() : data.getGetDataList();
        for (Container container : containers){
            BusinesssLableTree lableTree = new BusinesssLableTree(container.getName());
            TreeNode businesssLableTree = new TreeNode<>(lableTree);

            List<ListChild> childList = container.getList();
            for (ListChild listChild : childList){
                // Only the "signature" key takes the constructor with a true flag; any other key
                // is stored on the info node as given.
                if (listChild.getKey().equals("signature")){
                    TreeNode businesssLableInfoTree = new TreeNode<>(
                            new BusinesssLableInfoTree(listChild.getName(), listChild.getValue(), true));
                    businesssLableTree.addChild(businesssLableInfoTree);
                }else {
                    TreeNode businesssLableInfoTree = new TreeNode<>(
                            new BusinesssLableInfoTree(listChild.getName(), listChild.getValue(), listChild.getKey()));
                    businesssLableTree.addChild(businesssLableInfoTree);
                }
            }
            businesssLableTree.expand();
            treeNodes.add(businesssLableTree);
        }
        return treeNodes;
    }
}
