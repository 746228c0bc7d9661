/*
 * Binds the leaf rows of a recycler tree view, each holding a BusinesssLableInfoTree, into a
 * label-and-value row that takes one of three forms. A signature row shows a link that opens
 * UrlActivity on the node's text. A row whose text is "edit" shows a blue, clickable edit label
 * that forwards clicks to the adapter's update listener. Any other row shows its text in black and
 * disabled. While binding, it also records the text of the nodes keyed "screenName" and "merType"
 * in public fields.
 */
package com.ixvaza.fastxagent.common.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.repository.bean.BusinesssLableInfoTree;
import com.ixvaza.fastxagent.component.AppContext;
import com.ixvaza.fastxagent.component.util.VerifyUtils;
import com.ixvaza.fastxagent.main.ui.activity.UrlActivity;
import com.ixvaza.fastxagent.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.fastxagent.uikit.widget.recyclertreeview.TreeViewAdapter;
import com.ixvaza.fastxagent.uikit.widget.recyclertreeview.TreeViewBinder;

public class ItemNodeBinder extends TreeViewBinder<ItemNodeBinder.ViewHolder> {
    /**
     * Holds the text of the most recently bound node whose key is "screenName". It stays empty
     * until such a row has been bound at least once, and reflects only rows bound so far.
     */
    public String screenName = "";

    /**
     * Captured the same way as screenName, from the node keyed "merType".
     */
    public String merType = "";

    /**
     * One listener is shared by every holder, and each provideViewHolder call overwrites it. Edit
     * clicks therefore go to the listener given last.
     */
    private TreeViewAdapter.UpdateRateClickListener updateListener;

    @Override
    public ViewHolder provideViewHolder(View itemView, TreeViewAdapter.UpdateRateClickListener updateListener) {
        this.updateListener = updateListener;
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode node) {
        // The node content must be a BusinesssLableInfoTree, otherwise this cast throws a
        // ClassCastException.
        final BusinesssLableInfoTree dirNode = (BusinesssLableInfoTree) node.getContent();
        holder.getTvLable().setText(dirNode.getLable());

        if("screenName".equals(dirNode.key)) {
            screenName =  dirNode.text;
        }

        if("merType".equals(dirNode.key)) {
            merType = dirNode.text;
        }

        // Rows are recycled, so each branch sets visibility, text, colour and enabled state again
        // rather than relying on what the view showed before.
        if(dirNode.isSignature()) {
            holder.tvSignature.setVisibility(View.VISIBLE);
            // Clears the value column so a recycled row does not keep an earlier node's text next
            // to the signature link.
            holder.getTvText().setText("");
            holder.getTvText().setEnabled(false);
            holder.tvSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The node text is the signature URL; when it is null or empty, the click does
                    // nothing.
                    if(VerifyUtils.isNullOrEmpty(dirNode.getText())) {
                        return;
                    }
                    Intent intent = new Intent(AppContext.get(), UrlActivity.class);
                    intent.putExtra("url", dirNode.getText());
                    intent.putExtra("titleName", AppContext.get().getString(R.string.text_signature));
                    // The flag is required because the activity is started from the application
                    // context rather than from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.get().startActivity(intent);
                }
            });
        } else {
            holder.tvSignature.setVisibility(View.GONE);
            // The literal text "edit" marks an editable row; a fixed edit label is shown in place
            // of the text itself.
            if("edit".equals(dirNode.getText())) {
                holder.getTvText().setText("修改");
                holder.getTvText().setTextColor(AppContext.get().getResources().getColor(R.color.color_3eadf5));
                holder.getTvText().setEnabled(true);
                holder.getTvText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // Tests the text again at click time, so a node whose text changed after
                       // binding no longer triggers the update.
                       if("edit".equals(dirNode.getText()))
                            updateListener.onUpdateClick();
                    }
                });
            } else {
                holder.getTvText().setText(dirNode.getText());
                holder.getTvText().setTextColor(AppContext.get().getResources().getColor(R.color.black_tex));
                // Disabling the view also stops an edit click listener left on a recycled view
                // from firing for a plain row.
                holder.getTvText().setEnabled(false);

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_common_detailed_item;
    }



    /**
     * ViewHolder
     */
    public static class ViewHolder extends TreeViewBinder.ViewHolder {
        private TextView tvLable, tvText;

        private TextView tvSignature;

        private RelativeLayout common_lable_rl;

        public ViewHolder(View rootView) {
            super(rootView);
            this.tvLable = (TextView) rootView.findViewById(R.id.id_item_common_lable);
            this.tvText = (TextView) rootView.findViewById(R.id.id_item_common_text);
            this.tvSignature = (TextView) rootView.findViewById(R.id.id_item_signature_text);
            this.common_lable_rl = (RelativeLayout) rootView.findViewById(R.id.id_item_common_lable_rl);
        }

        public TextView getTvLable() {
            return tvLable;
        }

        public TextView getTvText() {
            return tvText;
        }
    }
}
