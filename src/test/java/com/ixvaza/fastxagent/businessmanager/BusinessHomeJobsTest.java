/*
 * Runs merchant and partner jobs reached from the home grid, driving real screens under
 * Robolectric with AppHost's server and asserting on its row tables or on visible text. The static
 * helpers are shared with other test classes. openFromHome logs in and taps a grid entry, tapRow
 * clicks a list row by its text, and shows checks that a text is visible. pickPhotos fills photo
 * slots from a generated image, and pick answers a screen's for-result picker by running the
 * picker activity itself. Several tests also save screenshots through AppHost.
 */
package com.ixvaza.fastxagent.businessmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvaza.fastxagent.AppHost;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.ui.activity.CooperationPartnerActivity;
import com.ixvaza.fastxagent.businessmanager.ui.activity.LifeMccTypeActivity;
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddEnterPriseThreeActivity;
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddMerchantPersonalFourActivity;
import com.ixvaza.fastxagent.mine.ui.activity.auth.AddAgentTwoActivity;
import com.ixvaza.fastxagent.businessmanager.ui.activity.WithdrawalManageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Jobs the home grid opens in the merchant and partner area: merchant list and detail, partner list, adding a partner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BusinessHomeJobsTest {
    /**
     * A new host per test, so every test starts from fresh login state and fresh server tables
     * that it may edit.
     */
    @Rule public final AppHost host = new AppHost();

    /** Logs in and taps the home grid entry named so; returns the screen it opens. */
    static Activity openFromHome(String entry) throws Exception {
        Activity main = AppHost.login("13800000001", "a123456");
        // The home grid is the RecyclerView with id_top_nav_rv.
        return tapRow(main, R.id.id_top_nav_rv, entry);
    }

    /** Taps the row of the list showing the text; returns the screen then shown. */
    static Activity tapRow(Activity a, int listId, String text) throws Exception {
        RecyclerView list = a.findViewById(listId);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text views in the subtree whose text contains the given text,
        // ignoring case.
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first match is used; if none matches, get(0) throws.
        View item = found.get(0);
        while (item.getParent() != list) item = (View) item.getParent();
        item.performClick();
        // settle returns whichever activity is in front after the click, the same one if nothing
        // opened.
        return AppHost.settle(a);
    }

    static boolean shows(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only matches that are actually shown count, so text in hidden or gone views does not
        // pass; the match is a substring match.
        for (View v : found) if (v.isShown()) return true;
        return false;
    }

    @Test
    public void merchantManagementListsTheMerchants() throws Exception {
        Activity shown = openFromHome("商户管理");
        AppHost.screenshot(shown, "biz-merchants");
        assertTrue(shows(shown, "西湖便利店"));
    }

    /** The detail of 西湖便利店 from the merchant list, scrolled to its last rows. */
    static Activity openMerchantInfo() throws Exception {
        // Opens the merchant list from home, then the row 西湖便利店.
        Activity info = tapRow(openFromHome("商户管理"), R.id.id_fragment_business_recycler_view, "西湖便利店");
        RecyclerView rows = info.findViewById(R.id.id_activity_common_detailed_recycler_view);
        // The RecyclerView binds only the rows in view; scrolling to the last position makes the
        // final rows (terminals and 修改) exist for shows and tap.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // The scroll takes effect only after layout runs, which settle performs.
        AppHost.settle(info);
        return info;
    }

    @Test
    public void merchantDetailBindsATerminal() throws Exception {
        Activity info = openMerchantInfo();
        AppHost.screenshot(info, "biz-merchant-info");
        assertTrue(shows(info, "SN10001") && shows(info, "修改"));
        Activity bind = AppHost.tap(info, "绑定终端");
        ((EditText) bind.findViewById(R.id.id_activity_bind_devices_pos_no)).setText("SN10003");
        bind.findViewById(R.id.id_activity_bind_devices_confirm).performClick();
        AppHost.settle(bind);
        // The third terminal row, index 2, gets the merchant number M20001 once SN10003 is bound.
        assertEquals("M20001", host.server.rows("terminals").get(2).get("merno").getAsString());
    }

    /** Fills the first count photo slots of the list, each picked from the album. */
    static void pickPhotos(Activity one, int listId, int count) throws Exception {
        // An 80 by 50 PNG written to the cache dir stands in for the album image returned to every
        // slot.
        File png = new File(one.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granting CAMERA means the photo dialog opens without a permission request interrupting
        // it.
        shadowOf(one.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView photos = one.findViewById(listId);
        for (int i = 0; i < count; i++) {
            // findViewHolderForAdapterPosition returns null for slots not laid out, so all count
            // slots must be on screen.
            photos.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.id_item_upload_user_photo_icon).performClick();
            AppHost.settle(one);
            ((DialogFragment) ((FragmentActivity) one).getSupportFragmentManager().findFragmentByTag("photo"))
                    .getView().findViewById(R.id.id_dialog_bottom_album).performClick();
            // The pending album request is answered with RESULT_OK and the PNG's file Uri, as a
            // gallery would.
            shadowOf(one).receiveResult(shadowOf(one).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            AppHost.settle(one);
        }
    }

    /** Answers the picker the screen just started for a result by tapping the row showing text. */
    @SuppressWarnings("unchecked")
    static void pick(Activity a, String text) throws Exception {
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        // The picker is launched from the class named in the captured intent, with that intent, so
        // it sees the same extras as a real start.
        Activity picker = AppHost.settle(Robolectric.buildActivity((Class<Activity>) Class.forName(asked.getComponent().getClassName()), asked).setup().get());
        AppHost.tap(picker, text);
        // The picker's own result code and intent go back to the asking screen as its activity
        // result.
        shadowOf(a).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void merchantRateChangeSavesThePickedTemplates() throws Exception {
        // The 修改 row of the merchant detail opens the rate editing screen.
        Activity edit = AppHost.tap(openMerchantInfo(), "修改");
        edit.findViewById(R.id.id_add_template_rate_tv).performClick();
        pick(edit, "优惠费率");
        edit.findViewById(R.id.id_add_surcharge_rate_tv).performClick();
        pick(edit, "附加费 0 元");
        AppHost.screenshot(edit, "biz-merchant-rate-edit");
        edit.findViewById(R.id.id_add_template_add_rate_bt).performClick();
        AppHost.settle(edit);
        JsonObject rate = host.server.rows("merchantRates").get(0);
        // The picked templates are stored by mark, R2 for the rate template and F2 for the
        // surcharge template.
        assertEquals("R2 F2", rate.get("arMark").getAsString() + " " + rate.get("fjArMark").getAsString());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void partnerQueryListsTheSubAgents() throws Exception {
        Activity shown = openFromHome("新增伙伴");
        AppHost.screenshot(shown, "biz-partners");
        assertTrue(shows(shown, "杭州云帆商务"));
    }

    @Test
    public void partnerRowOpensThePartnerDetail() throws Exception {
        Activity query = openFromHome("新增伙伴");
        Activity shown = tapRow(query, R.id.id_activity_cooperation_partner_query_recycler_view, "杭州云帆商务");
        AppHost.screenshot(shown, "biz-partner-detail");
        assertEquals(CooperationPartnerActivity.class, shown.getClass());
        assertTrue(shows(shown, "13900000011"));
    }

    @Test
    public void addPartnerStepOneSendsTheFormWithPickedIdPhotosAndTheDraftResumesAtStepTwo() throws Exception {
        // Before login the first admin's att is set to "0", so the add-partner action is allowed.
        host.server.rows("admins").get(0).addProperty("att", "0"); // a formal agent may add partners
        Activity query = openFromHome("新增伙伴");
        // The title bar's right button on the partner list starts step one of adding a partner.
        query.findViewById(R.id.id_activity_base_title_right_layout).performClick();
        Activity one = AppHost.settle(query);
        int[] fields = {R.id.id_activity_auth_agent_name, R.id.id_activity_auth_agent_legal_person, R.id.id_activity_auth_cardholder_idcard,
                R.id.id_activity_auth_cardholder_name, R.id.id_activity_auth_agent_login_name};
        String[] values = {"西溪商务", "林西", "330102199001010020", "林西", "13900000021"};
        for (int i = 0; i < fields.length; i++) ((EditText) one.findViewById(fields[i])).setText(values[i]);
        one.findViewById(R.id.id_activity_auth_agent_address).performClick();
        // Confirms the address picker's initial choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_option_picker_confirm).performClick();
        pickPhotos(one, R.id.id_activity_add_agent_one_recycler_view, 2); // ID card front and back
        one.findViewById(R.id.id_activity_auth_authentication_button).performClick();
        Activity two = AppHost.settle(one);
        assertEquals(AddAgentTwoActivity.class, two.getClass());
        // Step one already writes the agent row to the server before step two opens.
        assertEquals("西溪商务", host.server.rows("agents").get(0).get("agentName").getAsString());
        query.findViewById(R.id.id_activity_base_title_right_layout).performClick(); // the draft is offered: 继续 resumes at step two
        AppHost.settle(query);
        // The draft dialog's right button resumes at step two.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_overall_right).performClick();
        assertEquals(AddAgentTwoActivity.class, AppHost.settle(query).getClass());
    }

    @Test
    public void merchantOnboardingStepOneSendsThePersonalFormWithPhotos() throws Exception {
        // 个体工商户 picks the personal onboarding form.
        Activity one = AppHost.tap(openFromHome("商户进件"), "个体工商户");
        int[] fields = {R.id.id_activity_add_personal_payee_name, R.id.id_activity_add_personal_payee_id_num, R.id.id_activity_add_personal_contact_phone,
                R.id.id_activity_add_personal_bank_card, R.id.id_activity_add_personal_merchant_phone, R.id.id_activity_add_personal_bank_head, R.id.id_activity_add_personal_business_address};
        String[] values = {"林东", "330102199001010044", "13700000004", "6222021001000000104", "13700000004", "工商银行", "文二路5号"};
        for (int i = 0; i < fields.length; i++) ((EditText) one.findViewById(fields[i])).setText(values[i]);
        // Marking the ID as always valid avoids having to pick an expiry date.
        one.findViewById(R.id.id_activity_add_merchant_always_valid).performClick();
        one.findViewById(R.id.id_activity_add_personal_business_addrsss_switch).performClick();
        // The address switch opens a picker whose initial choice is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_option_picker_confirm).performClick();
        pickPhotos(one, R.id.id_activity_add_personal_two_recycler_view, 3); // ID card front and back, bank card
        one.findViewById(R.id.id_activity_add_merchant_personal_two_button).performClick();
        Activity four = AppHost.settle(one);
        AppHost.screenshot(four, "biz-onboard-four");
        assertEquals(AddMerchantPersonalFourActivity.class, four.getClass());
        // The payee ID number reaches the merchants table as legalCerno.
        assertEquals("330102199001010044", host.server.rows("merchants").get(0).get("legalCerno").getAsString());
    }

    /** The onboarding forms' MCC picker: a group opens the entries that name its mccNum as belongNum. */
    @Test
    public void mccPickerOpensTheEntriesOfEachGroup() throws Exception {
        // Copying the first row keeps all its other fields, so only number, name and parent change
        // for the new group 零售 with number 11.
        JsonObject group = host.server.rows("mccTypes").get(0).deepCopy();
        group.addProperty("mccNum", "11");
        group.addProperty("mccName", "零售");
        group.addProperty("belongNum", "1");
        host.server.rows("mccTypes").add(group); // under 零售餐饮
        // The third row's parent becomes 11, so 便利店 is listed only after opening 零售.
        host.server.rows("mccTypes").get(2).addProperty("belongNum", "11"); // 便利店 moves under 零售
        AppHost.login("13800000001", "a123456");
        Activity types = AppHost.settle(Robolectric.buildActivity(LifeMccTypeActivity.class).setup().get());
        // Tapping 零售餐饮 lists its children, including the new group; tapping 零售 lists that group's
        // entries.
        Activity shops = AppHost.tap(AppHost.tap(types, "零售餐饮"), "零售");
        assertTrue(shows(shops, "便利店"));
    }

    /** Enterprise onboarding (nothing starts its first step) hands merType on: type "5" reaches step four's surcharge row. */
    @Test
    public void enterpriseStepThreeHandsTheMerchantTypeToStepFour() throws Exception {
        // Step three is started directly with merType 5 and merNo M1 as extras.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddEnterPriseThreeActivity.class).putExtra("merType", "5").putExtra("merNo", "M1");
        Activity three = Robolectric.buildActivity(AddEnterPriseThreeActivity.class, i).setup().get();
        three.findViewById(R.id.id_activity_add_enter_three_button).performClick(); // no card given: the step is skipped
        Activity four = AppHost.settle(three);
        // With merType 5 step four shows the surcharge row.
        assertEquals(View.VISIBLE, four.findViewById(R.id.id_activity_add_enter_four_surcharge_rl).getVisibility());
    }

    @Test
    public void withdrawalReviewApprovesAPendingApplication() throws Exception {
        Activity manage = AppHost.tap(AppHost.login("13800000001", "a123456"), "提现管理");
        assertEquals(WithdrawalManageActivity.class, manage.getClass());
        // The amount 2300.00 and the pending count 1 must both be shown on the management screen.
        assertTrue(shows(manage, "2300.00") && shows(manage, "待处理申请（1）"));
        // The row showing 待审核 opens the review screen.
        Activity verify = tapRow(manage, R.id.id_fragment_withdrawal_manage_recycler_view, "待审核");
        AppHost.tap(verify, "通过");
        // Approving with 通过 sets that withdrawal's status to "0".
        assertEquals("0", host.server.rows("withdrawals").get(0).get("status").getAsString());
    }
}
