/*
 * Shows two record lists for the payer type given in the intent. The first CurrentAccountFragment
 * is created with true and the second with false, and both get the same payerType. Page changes
 * swap the title bar's right button and track which fragment is current. On the first page that
 * button opens AddRepaymentActivity, but only for payer type "1"; on the second page it shows a
 * bottom filter dialog whose two options reload the current list with false or true. A successful
 * return from AddRepaymentActivity switches to the second page and refreshes both lists.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.ui.fragment.CurrentAccountFragment;
import com.ixvaza.fastxagent.component.common.base.BaseActivity;
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter;
import com.ixvaza.fastxagent.uikit.widget.indicator.TabPagerIndicator;

public class AllRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in initView. "0" selects the 本人 titles and any other value, null included, selects
     * the 下级 titles; only "1" enables the add-repayment action.
     */
    private String payerType;
    private ViewPager viewPager;
    private TabPagerIndicator tabPagerIndicator;
    private PageFragmentAdapter tabPagerAdapter;

    private int loanType = 1;

    private CurrentAccountFragment currentFragment1;
    private CurrentAccountFragment currentFragment2;
    /**
     * Always one of the two fragments above. It starts as currentFragment1 and is reassigned in
     * onPageSelected, and the right-button and dialog handlers compare against it by reference.
     */
    private CurrentAccountFragment currentFragment;

    private TextView tvOne;
    private TextView tvTwo;
    private Dialog screemDialog;
    private View dialogView;

    //还款
    private int REQUEST_CODE_ADD_RETURN = 11;

    @Override
    public int layoutID() {
        return R.layout.activity_all_record;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The extra may be missing, so the comparisons below call equals on the literal; with a
        // null value they fall through to the 下级 and no-button branches.
        payerType = getIntent().getStringExtra("payerType");

        setCenterTitle("0".equals(payerType)?"本人账单":"下级账单");
        setLeftImageView(R.drawable.icon_nav_back);
        setTitleSplitLine(false);
        // The add-repayment text is set up front only for "1", matching what onPageSelected does
        // for page 0, since the pager opens on that page.
        if ("1".equals(payerType)) {
            setRightTextView(R.string.text_add_ack_money);
            setRightTextColor(R.color.color_ea4b4b);
        }
        tabPagerAdapter = new PageFragmentAdapter(getSupportFragmentManager());
        String [] list = new String[]{"0".equals(payerType)?"本人欠款":"下级欠款", "0".equals(payerType)?"本人还款":"下级还款"};
        currentFragment1 = CurrentAccountFragment.Companion.newInstance(true, payerType);
        currentFragment2 = CurrentAccountFragment.Companion.newInstance(false, payerType);
        // Assigning inside the call makes the first tab current from the start, before any
        // onPageSelected fires.
        tabPagerAdapter.addFrag(currentFragment = currentFragment1, list[0]);
        tabPagerAdapter.addFrag(currentFragment2, list[1]);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    if ("1".equals(payerType)) {
                        setRightTextView(R.string.text_add_ack_money);

                        // revoke is a flag on the second fragment. When it is set, coming back to
                        // the first page reloads that list with true and then clears the flag, so
                        // the reload happens once per setting.
                        if (currentFragment2.revoke) {
                            currentFragment1.getRefresh(true);

                            currentFragment2.revoke = false;
                        }
                    } else {
                        setRightTextView(null);
                    }
                } else {
                    // The second page gets the filter text for every payer type, so there the
                    // right button opens the dialog.
                    setRightTextView(R.string.text_screen);
                }
                currentFragment = position == 0 ? currentFragment1 : currentFragment2;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabPagerIndicator = (TabPagerIndicator) findViewById(R.id.pager_indicator);
        tabPagerIndicator.setViewPager(viewPager);
        tabPagerIndicator.setOverScrollMode(TabPagerIndicator.OVER_SCROLL_NEVER);

        //初始化筛选弹框
        initDialog();

    }

    /**
     * Builds the filter dialog once and reuses it for every show, so its two options are wired
     * here to this activity's onClick. The window is anchored to the bottom at full width and
     * given a transparent background, so the inflated layout supplies the look.
     */
    private void initDialog() {
        dialogView = getLayoutInflater()
                .inflate(R.layout.view_select_repay_line, null);
        tvOne = (TextView) dialogView.findViewById(R.id.tv_type_one);
        tvTwo = (TextView) dialogView.findViewById(R.id.tv_type_two);
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        screemDialog = new Dialog(this);
        screemDialog.setContentView(dialogView);
        Window dialogWindow = screemDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void initListener() {

        setBtnRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page, only payer type "1" opens the repayment form. It forwards the
                // agent number and name from this activity's intent and the first fragment's
                // remaining amount; other payer types do nothing here.
                if (currentFragment == currentFragment1) {
                    if ("1".equals(payerType)) {
                        Intent intent = new Intent(AllRecordActivity.this, AddRepaymentActivity.class);
                        intent.putExtra("xAgentNum", getIntent().getStringExtra("xAgentNum"));
                        intent.putExtra("xAgentName", getIntent().getStringExtra("xAgentName"));
                        intent.putExtra("restMoney", currentFragment.getOwnRestMoney());
                        openActivity(intent, REQUEST_CODE_ADD_RETURN);
                    }
                } else if (currentFragment == currentFragment2) {
                    screemDialog.show();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a repayment is added, setCurrentItem(1) also makes onPageSelected point
        // currentFragment at the second list. Both lists are then reloaded with the same flag each
        // was created with.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADD_RETURN) {
            viewPager.setCurrentItem(1);
            currentFragment2.getRefresh(false);
            currentFragment1.getRefresh(true);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown only from the second page, so these options normally reload
        // currentFragment2: the first option with false and the second with true.
        switch (v.getId()) {
            case R.id.tv_type_one:
                currentFragment.getRefresh(false);
                screemDialog.dismiss();
                break;
            case R.id.tv_type_two:
                currentFragment.getRefresh(true);
                screemDialog.dismiss();
                break;
        }
    }
}
