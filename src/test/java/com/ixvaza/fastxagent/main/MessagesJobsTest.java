/*
 * Opens the messages tab from the bottom navigation and checks that the list shows both seeded
 * titles. It then opens the first row and checks that message's server row, found by the id the
 * detail screen received.
 */
package com.ixvaza.fastxagent.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixvaza.fastxagent.AppHost;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.main.ui.activity.MessagesDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs of the messages tab: the message list and opening a message, which marks it read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessagesJobsTest {
    @Rule public final AppHost host = new AppHost();

    @Test
    public void openingAMessageFromTheTabShowsItAndMarksItRead() throws Exception {
        Activity main = AppHost.login("13800000001", "a123456");
        ((ViewGroup) main.findViewById(R.id.id_activity_main_bottom_navigation)).getChildAt(2).performClick();
        AppHost.settle(main);
        AppHost.screenshot(main, "messages");
        RecyclerView list = main.findViewById(R.id.id_activity_messages_recycler_view);
        String rows = HomeJobsTest.texts(list);
        assertTrue(rows, rows.contains("分润已到账") && rows.contains("商户审核驳回"));
        // Opens whichever message the list shows first.
        list.getChildAt(0).performClick();
        Activity detail = AppHost.settle(main);
        assertEquals(MessagesDetailsActivity.class, detail.getClass());
        String id = detail.getIntent().getStringExtra("id");
        // Looks up the messages row whose id matches the id extra; opening the message marks it
        // read by setting read to 2.
        assertEquals("2", host.server.rows("messages").stream().filter(r -> r.get("id").getAsString().equals(id)).findFirst().get().get("read").getAsString());
    }
}
