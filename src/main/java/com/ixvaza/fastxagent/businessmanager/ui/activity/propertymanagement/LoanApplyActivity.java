/*
 * Hosts two loan-application list fragments in a tabbed ViewPager, plus a bottom filter dialog
 * opened from the title bar's right text. The activity holds three pending filter codes (apply,
 * result, handle) that taps in the dialog edit. Opening the dialog copies the codes from whichever
 * fragment is visible. Confirming writes them back to that fragment and asks it to reload its
 * list. The page-change listener keeps currentFragment in step with the visible tab, so the dialog
 * always reads and writes the fragment the user sees; selection is shown only by text colour.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.ui.fragment.LoanApplyFragment;
import com.ixvaza.fastxagent.component.common.base.BaseActivity;
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter;
import com.ixvaza.fastxagent.uikit.widget.indicator.TabPagerIndicator;

public class LoanApplyActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private TabPagerIndicator tabPagerIndicator;
    private PageFragmentAdapter tabPagerAdapter;
    /**
     * Target of every filter read and write; starts as the first page's fragment and is swapped in
     * onPageSelected.
     */
    private LoanApplyFragment currentFragment;
    private LoanApplyFragment loanApplyFragment1;
    private LoanApplyFragment loanApplyFragment2;
    private Dialog screemDialog;
    private View dialogView;
    /*筛选*/
    private TextView tvApply1,tvApply2,tvApply3;
    private TextView tvResult1,tvResult2,tvResult3,tvResult4;
    private TextView tvHandle1,tvHandle2,tvHandle3,tvHandle4;
    private Button btnReset,btnOk;
    /**
     * These three codes are only a draft edited by option taps; nothing reaches a fragment until
     * OK is pressed, and the next opening of the dialog overwrites them from the fragment.
     */
    public int applyType = 2;// 2是全部，0是转借，1是外借
    public int resultType = 3;// 3是全部 0是待审核，1是已通过，2是拒绝
    public int handleType = 3;// 3是全部 0是待审核，1是已通过，2是转让
    private boolean firstFragment = true;
    @Override
    public int layoutID() {
        return R.layout.activity_my_loan;
    }

    @Override
    public void initView() {
        setCenterTitle(R.string.text_loan_transfer);
        setLeftImageView(R.drawable.icon_nav_back);
        // The right-side title click is delivered to onClick, where the
        // id_activity_base_title_right_layout case opens the filter dialog.
        setRightTextView("筛选");
        setBtnRightListener(this);
        tabPagerAdapter = new PageFragmentAdapter(getSupportFragmentManager());
        String[] titles = new String[]{getResources().getString(R.string.text_loan_received),
                getResources().getString(R.string.text_loan_send_out)};
        // The fragment built with true is added first and so sits at page 0 under the "received"
        // title; the false one is page 1 under "send out"; onPageSelected relies on this order.
        loanApplyFragment1 = LoanApplyFragment.Companion.newInstance(true);
        loanApplyFragment2 = LoanApplyFragment.Companion.newInstance(false);
        currentFragment = loanApplyFragment1;
        tabPagerAdapter.addFrag(currentFragment, titles[0]);
        tabPagerAdapter.addFrag(loanApplyFragment2, titles[1]);

        viewPager = (ViewPager) findViewById(R.id.activity_my_loan_viewpager);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position==0){
                    currentFragment = loanApplyFragment1;
                }else{
                    currentFragment = loanApplyFragment2;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        tabPagerIndicator = (TabPagerIndicator) findViewById(R.id.activity_my_loan_tab);
        //设置viewPager
        tabPagerIndicator.setViewPager(viewPager);
        tabPagerIndicator.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Must run before the dialog is built, because setContentView below uses the dialogView it
        // inflates.
        initDialogView();
        screemDialog = new Dialog(this);
        screemDialog.setContentView(dialogView);
        Window window = screemDialog.getWindow();
        if (window != null) {
            // Bottom gravity, a transparent window background and a full-width, wrap-height layout
            // make the dialog sit as a sheet along the screen's bottom edge, showing only the
            // inflated layout's own background.
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Inflates the filter layout with no parent and routes both buttons and all eleven option
     * views to this activity's onClick, so every dialog tap is handled in one place.
     */
    private void initDialogView() {
        dialogView = getLayoutInflater().inflate(R.layout.view_apply_type,null);
        btnReset =  dialogView.findViewById(R.id.btn_left);
        btnOk =  dialogView.findViewById(R.id.btn_right);
        btnReset.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        tvApply1 =  dialogView.findViewById(R.id.tv_type_apply1);
        tvApply2 =  dialogView.findViewById(R.id.tv_type_apply2);
        tvApply3 =  dialogView.findViewById(R.id.tv_type_apply3);

        tvResult1 =  dialogView.findViewById(R.id.tv_type_result1);
        tvResult2 =  dialogView.findViewById(R.id.tv_type_result2);
        tvResult3 =  dialogView.findViewById(R.id.tv_type_result3);
        tvResult4 =  dialogView.findViewById(R.id.tv_type_result4);

        tvHandle1 =  dialogView.findViewById(R.id.tv_type_handle1);
        tvHandle2 =  dialogView.findViewById(R.id.tv_type_handle2);
        tvHandle3 =  dialogView.findViewById(R.id.tv_type_handle3);
        tvHandle4 =  dialogView.findViewById(R.id.tv_type_handle4);

        tvApply1.setOnClickListener(this);
        tvApply2.setOnClickListener(this);
        tvApply3.setOnClickListener(this);

        tvResult1.setOnClickListener(this);
        tvResult2.setOnClickListener(this);
        tvResult3.setOnClickListener(this);
        tvResult4.setOnClickListener(this);

        tvHandle1.setOnClickListener(this);
        tvHandle2.setOnClickListener(this);
        tvHandle3.setOnClickListener(this);
        tvHandle4.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        // Reset only restores the draft to the "all" options (codes 2, 3, 3) and highlights the
        // first option in each row; the dialog stays open and the fragment is untouched until OK.
        if (view==btnReset){
            resetApplyType();
            tvApply1.setTextColor(getResources().getColor(R.color.loanSelected));
            resetResultType();
            tvResult1.setTextColor(getResources().getColor(R.color.loanSelected));
            resetHandleType();
            tvHandle1.setTextColor(getResources().getColor(R.color.loanSelected));
            applyType = 2;
            resultType = 3;
            handleType = 3;
        }else if (view==btnOk){
            // Only the visible fragment receives the new codes and reloads; the other tab keeps
            // whatever filter it already had.
            currentFragment.applyType = applyType;
            currentFragment.resultType = resultType;
            currentFragment.handleType = handleType;
            currentFragment.getAgentApplyListByType();
            screemDialog.dismiss();
        }else{
            // Remaining clicks are told apart by id; each option case blackens its own row,
            // highlights the tapped view and stores its code, leaving the other two rows alone.
            // Example: tapping tv_type_result3 sets resultType to 1 while applyType and handleType
            // keep their values.
            switch (view.getId()) {
                case R.id.id_activity_base_title_right_layout:
                    // Syncing before show discards any unconfirmed edits from an earlier opening,
                    // so the dialog always starts from the current fragment's applied filter.
                    showDialogType();
                    screemDialog.show();
                    break;
                case R.id.tv_type_apply1:
                    resetApplyType();
                    tvApply1.setTextColor(getResources().getColor(R.color.loanSelected));
                    applyType = 2;
                    break;
                case R.id.tv_type_apply2:
                    resetApplyType();
                    tvApply2.setTextColor(getResources().getColor(R.color.loanSelected));
                    applyType = 0;
                    break;
                case R.id.tv_type_apply3:
                    resetApplyType();
                    tvApply3.setTextColor(getResources().getColor(R.color.loanSelected));
                    applyType = 1;
                    break;
                case R.id.tv_type_result1:
                    resetResultType();
                    tvResult1.setTextColor(getResources().getColor(R.color.loanSelected));
                    resultType = 3;
                    break;
                case R.id.tv_type_result2:
                    resetResultType();
                    tvResult2.setTextColor(getResources().getColor(R.color.loanSelected));
                    resultType = 0;
                    break;
                case R.id.tv_type_result3:
                    resetResultType();
                    tvResult3.setTextColor(getResources().getColor(R.color.loanSelected));
                    resultType = 1;
                    break;
                case R.id.tv_type_result4:
                    resetResultType();
                    tvResult4.setTextColor(getResources().getColor(R.color.loanSelected));
                    resultType = 2;
                    break;
                case R.id.tv_type_handle1:
                    resetHandleType();
                    tvHandle1.setTextColor(getResources().getColor(R.color.loanSelected));
                    handleType = 3;
                    break;
                case R.id.tv_type_handle2:
                    resetHandleType();
                    tvHandle2.setTextColor(getResources().getColor(R.color.loanSelected));
                    handleType = 0;
                    break;
                case R.id.tv_type_handle3:
                    resetHandleType();
                    tvHandle3.setTextColor(getResources().getColor(R.color.loanSelected));
                    handleType = 1;
                    break;
                case R.id.tv_type_handle4:
                    resetHandleType();
                    tvHandle4.setTextColor(getResources().getColor(R.color.loanSelected));
                    handleType = 2;
                    break;
            }
        }
    }

    /**
     * Copies the fragment's three codes into the draft, blackens every row, then highlights one
     * option per row. The default branches catch the "all" codes and any unexpected value.
     * Example: an applyType of 2 reaches default and highlights tvApply1, while a resultType of 1
     * highlights tvResult3.
     */
    private void showDialogType() {
        applyType = currentFragment.applyType;
        resultType = currentFragment.resultType;
        handleType = currentFragment.handleType;
        resetApplyType();
        resetResultType();
        resetHandleType();
        switch (currentFragment.applyType) {
            case 0:
                tvApply2.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
            case 1:
                tvApply3.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
            default:
                tvApply1.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
        }
        switch (currentFragment.resultType) {
            case 0:
                tvResult2.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
            case 1:
                tvResult3.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
            case 2:
                tvResult4.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
            default:
                tvResult1.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
        }
        switch (currentFragment.handleType) {
            case 0:
                tvHandle2.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
            case 1:
                tvHandle3.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
            case 2:
                tvHandle4.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
            default:
                tvHandle1.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
        }
    }

    /**
     * Each reset helper paints every option in its row black; callers highlight one option
     * afterwards, so exactly one option per row carries the selected colour.
     */
    private void resetHandleType() {
        tvHandle1.setTextColor(getResources().getColor(R.color.color_black));
        tvHandle2.setTextColor(getResources().getColor(R.color.color_black));
        tvHandle3.setTextColor(getResources().getColor(R.color.color_black));
        tvHandle4.setTextColor(getResources().getColor(R.color.color_black));
    }


    private void resetResultType() {
        tvResult1.setTextColor(getResources().getColor(R.color.color_black));
        tvResult2.setTextColor(getResources().getColor(R.color.color_black));
        tvResult3.setTextColor(getResources().getColor(R.color.color_black));
        tvResult4.setTextColor(getResources().getColor(R.color.color_black));
    }

    private void resetApplyType() {
        tvApply1.setTextColor(getResources().getColor(R.color.color_black));
        tvApply2.setTextColor(getResources().getColor(R.color.color_black));
        tvApply3.setTextColor(getResources().getColor(R.color.color_black));
    }

}
