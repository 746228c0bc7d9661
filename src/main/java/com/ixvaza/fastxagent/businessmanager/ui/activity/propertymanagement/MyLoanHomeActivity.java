/*
 * Shows the agent's arrears screen: a header with the current total, two list pages in a ViewPager
 * with a tab indicator, and a bottom dialog that leads to two record screens. The lists are filled
 * by PropertyManagementApi.getAgentArrears, which reports back through the onArrearsList callback.
 * The same request is sent again whenever a Boolean is posted on the RxBus "my_loan_refresh" tag.
 * That subscription is registered in initData and unregistered in onDestroy with the same stored
 * observable.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.adapter.LoanAdapter;
import com.ixvaza.fastxagent.businessmanager.adapter.LoanPagerAdapter;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.ArrearsResult;
import com.ixvaza.fastxagent.businessmanager.view.MyLoanIView;
import com.ixvaza.fastxagent.common.api.PropertyManagementApi;
import com.ixvaza.fastxagent.component.common.SettingPreference;
import com.ixvaza.fastxagent.component.common.base.BaseActivity;
import com.ixvaza.fastxagent.component.util.RxBus;
import com.ixvaza.fastxagent.component.util.StatusBarUtils;
import com.ixvaza.fastxagent.component.util.VerifyUtils;
import com.ixvaza.fastxagent.main.ui.activity.UrlActivity;
import com.ixvaza.fastxagent.uikit.widget.indicator.TabPagerIndicator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLoanHomeActivity extends BaseActivity implements MyLoanIView, View.OnClickListener {

    private TextView tvLoan;
    private ImageView imgBack;

    private ViewPager viewPager;
    private List<View> viewPagerList;

    private TabPagerIndicator tabPagerIndicator;
    private ListView listViewPage1, listViewPage2;

    private String[] titles = new String[]{"我欠总", "他人欠我"};

    @Override
    public int layoutID() {
        return R.layout.activity_my_loan_home;
    }

    private LoanAdapter loanAdapter1, loanAdapter2;

    @Override
    public void initView() {
        // Hides the status bar, then gives it the red header colour with light (non-dark) icons so
        // it blends into the top of this screen.
        hideStatusBar();
        StatusBarUtils.transportStatus(this, getResources().getColor(R.color.color_EC5757));
        StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
        tvLoan = findViewById(R.id.tv_current_loan);
        imgBack = findViewById(R.id.img_back);
        viewPager = findViewById(R.id.vp_loan);

        // Each page is a standalone ListView inflated without a parent and handed to
        // LoanPagerAdapter as a plain view; both adapters are the same class, distinguished only
        // by the boolean passed here.
        listViewPage1 = (ListView) LayoutInflater.from(this).inflate(R.layout.listview_loan, null);
        listViewPage2 = (ListView) LayoutInflater.from(this).inflate(R.layout.listview_loan, null);
        loanAdapter1 = new LoanAdapter(this, true);
        loanAdapter2 = new LoanAdapter(this, false);

        listViewPage1.setAdapter(loanAdapter1);
        listViewPage2.setAdapter(loanAdapter2);

        viewPagerList = new ArrayList<>();
        viewPagerList.add(listViewPage1);
        viewPagerList.add(listViewPage2);
        List<String> pageTitles = new ArrayList<>();
        pageTitles.add("我欠总");
        pageTitles.add("他人欠我");
        LoanPagerAdapter loanPagerAdapter = new LoanPagerAdapter(this, viewPagerList, pageTitles);
        viewPager.setAdapter(loanPagerAdapter);

        tabPagerIndicator = findViewById(R.id.activity_my_loan_tab);
        //设置viewPager
        tabPagerIndicator.setViewPager(viewPager);
        tabPagerIndicator.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The listener is attached to the indicator rather than the pager, and on every scroll
        // callback it calls setWhiteColor.
        tabPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabPagerIndicator.setWhiteColor();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initDialog();
    }

    private View dialogView;
    private Dialog screemDialog;
    private TextView tvHead, tvOther;

    /**
     * Builds the bottom sheet once; its two text options are routed to onClick, which starts the
     * matching screen and closes the sheet.
     */
    private void initDialog() {
        dialogView = getLayoutInflater().inflate(R.layout.view_select_account_type, null);
        tvHead = dialogView.findViewById(R.id.tv_head);
        tvOther = dialogView.findViewById(R.id.tv_other);
        tvHead.setOnClickListener(this);
        tvOther.setOnClickListener(this);
        screemDialog = new Dialog(this);
        screemDialog.setContentView(dialogView);
        Window window = screemDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_head:
                // "Head" opens AllRecordActivity with payerType "0", while "other" opens
                // LoanAgentListActivity with payerType "1"; both pass the type as a string extra.
                startActivity(new Intent(this, AllRecordActivity.class).putExtra("payerType", "0"));
                screemDialog.dismiss();
                break;
            case R.id.tv_other:
                startActivity(new Intent(this, LoanAgentListActivity.class).putExtra("payerType", "1"));
                screemDialog.dismiss();
                break;
        }
    }

    @Override
    public void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_check_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows the dialog that initDialog already built and wired.
                screemDialog.show();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyLoanHomeActivity.this, UrlActivity.class);
                // The help page URL comes from the "property_hint" preference, falling back to an
                // empty string, and is opened in UrlActivity titled "说明".
                intent.putExtra("url", SettingPreference.get("property_hint", "").toString());
                intent.putExtra("titleName", "说明");
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The returned observable is kept in a field so onDestroy can unregister this exact
        // instance. The posted Boolean's value is ignored, so any post triggers a reload, and the
        // request is issued on the main thread.
        observable = RxBus.get().register("my_loan_refresh", Boolean.class);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                PropertyManagementApi.getAgentArrears(MyLoanHomeActivity.this, MyLoanHomeActivity.this);
            }
        });
        // Initial load; later reloads come only from the RxBus subscription above.
        PropertyManagementApi.getAgentArrears(this, this);
    }

    private void testData() {
        List<Map<String, String>> resultList1 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("id", "lplp" + i + "1");
            map.put("name", "lplp100000" + i + "100");
            resultList1.add(map);
        }
        ListAdapter adapter1 = new SimpleAdapter(this, resultList1,//数据源
                R.layout.item_loan,//ListItem的XML实现
                //动态数组与ListItem对应的子项
                new String[]{"id", "name"},
                //ListItem的XML文件里面的两个TextView ID
                new int[]{R.id.tv_my_own, R.id.tv_own_money});
        listViewPage1.setAdapter(adapter1);
        listViewPage1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

        List<Map<String, String>> resultList2 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("id", "lplp222222" + i + "1");
            map.put("name", "lplp22222100000" + i + "100");
            resultList2.add(map);
        }
        ListAdapter adapter2 = new SimpleAdapter(this, resultList2,//数据源
                R.layout.item_loan,//ListItem的XML实现
                //动态数组与ListItem对应的子项
                new String[]{"id", "name"},
                //ListItem的XML文件里面的两个TextView ID
                new int[]{R.id.tv_my_own, R.id.tv_own_money});
        listViewPage2.setAdapter(adapter2);
    }

    @Override
    public void onArrearsList(List<ArrearsResult.Data> data) {
        // A null or empty result leaves the lists and the header total as they were.
        if (!VerifyUtils.isNullOrEmpty(data)) {
            data.addAll(data);
            loanAdapter1.setList(data);
            loanAdapter2.setList(data);
            // The total is taken from the first entry only: copewithMoney minus actualMoney, each
            // passed through Double and BigDecimal.valueOf. Example: 100.5 and 20 become 100.5 and
            // 20.0, giving "当前欠款总额80.5元".
            ArrearsResult.Data head = data.get(0);
            BigDecimal loanMoney = BigDecimal.valueOf(Double.valueOf(head.getCopewithMoney()));
            BigDecimal ownMoney = BigDecimal.valueOf(Double.valueOf(head.getActualMoney()));
            BigDecimal sumMoney = loanMoney.subtract(ownMoney);
            tvLoan.setText("当前欠款总额" + sumMoney + "元");
        }
    }

    /**
     * Stays null until initData registers the subscription.
     */
    private Observable<Boolean> observable = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters by tag and the stored observable so the bus stops delivering refreshes to
        // this destroyed activity.
        RxBus.get().unregister("my_loan_refresh", observable);
    }
}
