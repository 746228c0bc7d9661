/*
 * Shows one agent's details as a two-level expandable list. initData creates a presenter that gets
 * this screen wrapped in a WeakReference, asks it for the record named by the "agentNum" intent
 * extra, and registers it as a lifecycle observer. The view callback onCommonDetailed turns a
 * CommonDetailedResult into tree nodes through analysis and puts a TreeViewAdapter on the
 * RecyclerView that initView found. Each group row toggles with a rotating arrow, and the rows
 * inside a group each show one named value.
 */
package com.ixvaza.fastxagent.agentmanager.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.agentmanager.presenter.AgentManagerPresenter;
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
 *          代理商详情
 *
 */
public class AgentDetailedActivity extends BaseActivity implements CommonDetailedIView {

    /**
     * Found in initView. onCommonDetailed uses it without a check, so initView has to run before
     * any result is shown.
     */
    private RecyclerView recyclerView;

    /**
     * Created in initData with the view passed inside a WeakReference, and also added as a
     * lifecycle observer of this activity.
     */
    AgentManagerPresenter mPresenter = null;

    @Override
    public void initView() {
        setCenterTitle(R.string.text_agent_detailed);
        setLeftImageView(R.drawable.icon_nav_back);

        recyclerView = findViewById(R.id.id_activity_common_detailed_recycler_view);

    }

    @Override
    public void initData() {
        mPresenter = new AgentManagerPresenter(this, new WeakReference((CommonDetailedIView)this));
        mPresenter.getAgentDetailed(getIntent().getStringExtra("agentNum"));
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
     * Every onCommonDetailed call replaces this with a new adapter, so a second result rebuilds
     * the whole tree and any expand or collapse state is lost.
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
                // Only non-leaf rows animate an arrow, and the inverted expand flag is passed as
                // the new state. Leaf rows do nothing here.
                if (!treeNode.isLeaf()) {
                    //Update and toggle the node.
                    onToggle(!treeNode.isExpand(), holder);
                }
                return false;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
                // The cast expects the holder of a parent row to be a NodeBinder.ViewHolder;
                // onClick calls this only for non-leaf nodes.
                NodeBinder.ViewHolder dirViewHolder = (NodeBinder.ViewHolder) holder;
                final ImageView ivArrow = dirViewHolder.getIvArrow();
                // rotationBy adds to the current angle, so expanding turns the arrow from 0 to 180
                // degrees and collapsing turns it back from 180 to 0.
                int rotateDegree = isExpand ? 180 : -180;
                ivArrow.animate().rotationBy(rotateDegree)
                        .start();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each container becomes one parent node, and its ListChild entries become that node's
     * children in list order. A null or empty data list gives an empty tree instead of an error.
     * Every parent is expanded before it is returned, so all values are visible when the screen
     * opens.
     */
    private List<TreeNode> analysis(CommonDetailedResult data){
        List<TreeNode> treeNodes = new ArrayList<>();
        List<Container> containers = VerifyUtils.isNullOrEmpty(data.getGetDataList()) ? new ArrayList<>() : data.getGetDataList();
        for (Container container : containers){
            BusinesssLableTree lableTree = new BusinesssLableTree(container.getName());
            TreeNode businesssLableTree = new TreeNode<>(lableTree);

            List<ListChild> childList = container.getList();
            for (ListChild listChild : childList){
                // An entry with the key "signature" uses the constructor that takes a true flag
                // instead of the key. Every other key is passed through to the info node.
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
