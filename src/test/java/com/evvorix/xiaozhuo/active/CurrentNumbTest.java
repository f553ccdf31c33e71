/*
 * Drives CurrentNumbActivity under Robolectric against the test server, logged in as user 1, and
 * checks what it shows for the period passed in its "period" extra. Each test builds the activity
 * with that extra and waits for the server's reply to fill the screen. It then reads TextViews,
 * list counts and visibilities. Server state can be changed before the activity opens, as the
 * show-more test does by adding entries. The period-switch test also clicks a row inside the
 * activity's popup window, so that list is measured and laid out first.
 */
package com.evvorix.xiaozhuo.active;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.module.numb.CurrentNumbActivity;
import com.evvorix.xiaozhuo.network.TestServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A period's prize pool and winners (reached from the previous-period dialog's "查看上期中奖名单",
 * which starts it with the period; started here the same way).
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentNumbTest {

    @Before
    public void setUp() throws Exception {
        // Points the app at the test server before each test, and loginAs then makes user 1 the
        // signed-in user; both run before any activity is built.
        TestServer.use();
        TestServer.loginAs(1);
    }

    /**
     * Builds the activity for one period and returns only once the period's reply is bound, so
     * callers can read every field without waiting again. A refused period never fills the draw
     * text, so this helper cannot be used for one.
     */
    private Activity open(String period) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrentNumbActivity.class).putExtra("period", period);
        Activity a = Robolectric.buildActivity(CurrentNumbActivity.class, intent).setup().get();
        // The winning-number text starts empty and is set from the reply, so any non-empty value
        // marks the reply as bound.
        TestServer.await(() -> text(a, R.id.activity_current_numb_luck_numb_tv).length() > 0);
        return a;
    }

    /**
     * A wrong id makes findViewById return null and the call throw, so the test fails instead of
     * comparing an empty string.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void periodShowsItsDrawAndWinnersByTier() throws Exception {
        // Period 12 as seeded: draw 381 and a 120.00 pool. The first tier's 60.00 is won by one
        // user, and the second tier's 40.00 has no winner.
        Activity a = open("12");
        assertEquals("第12期", text(a, R.id.activity_current_select_numb_stag_tv));
        assertEquals("中奖号码：381", text(a, R.id.activity_current_numb_luck_numb_tv));
        assertEquals("120.00元", text(a, R.id.activity_current_numb_money_tv));
        assertEquals("一等奖：60.00元", text(a, R.id.activity_current_numb_one_all_money_tv));
        assertEquals("1人已中", text(a, R.id.activity_current_numb_one_people_tv));
        // a tier nobody won shows its whole amount as unclaimed
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_current_numb_two_no_money_tv).getVisibility());
        assertEquals("瓜分40.00元", text(a, R.id.activity_current_numb_two_no_money_tv));
    }

    @Test
    public void moreThanTenWinnersShowTenThenTheRestOnShowMore() throws Exception {
        // Eleven entries of user 1 with the winning number 381 for period 12. With the one seeded
        // winner that makes 12, more than the ten shown at first.
        for (int i = 0; i < 11; i++) {
            JsonObject e = new JsonObject();
            e.addProperty("userId", 1);
            e.addProperty("period", "12");
            e.addProperty("number", "381");
            StubServer.running().state().list("numbEntries").add(e);
        }
        Activity a = open("12");
        RecyclerView rv = a.findViewById(R.id.activity_current_numb_one_rv);
        assertEquals("12人已中", text(a, R.id.activity_current_numb_one_people_tv));
        // Only ten of the twelve winners are in the adapter until show-more is clicked.
        assertEquals(10, rv.getAdapter().getItemCount());
        View more = a.findViewById(R.id.activity_current_numb_one_show_more_layout);
        assertEquals(View.VISIBLE, more.getVisibility());
        // The click adds the remaining two (10 + 2 = 12) and hides the control, since nothing is
        // left to show.
        more.performClick();
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, more.getVisibility());
    }

    /** A period not drawn yet: the server refuses it and the screen shows its message. */
    @Test
    public void periodNotDrawnShowsTheRefusal() throws Exception {
        // Built directly rather than through open(), because open() waits for a draw text that a
        // refused period never fills.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrentNumbActivity.class).putExtra("period", "13");
        Activity a = Robolectric.buildActivity(CurrentNumbActivity.class, intent).setup().get();
        // The refusal arrives only as a toast, so the wait is on Screens.toast() rather than on
        // any field.
        TestServer.await(() -> Screens.toast() != null);
        assertEquals("该期暂未开奖", Screens.toast());
        // Nothing of the refused reply is bound, so the draw text stays empty.
        assertEquals("", text(a, R.id.activity_current_numb_luck_numb_tv));
    }

    /** Another period picked from the period pop-up replaces the winners: period 11 has no first prize. */
    @Test
    public void pickedPeriodReplacesTheWinners() throws Exception {
        CurrentNumbActivity a = (CurrentNumbActivity) open("12");
        // The period list lives in a popup window outside the activity's view tree, so it is
        // fetched through getStagPopupWindow().
        a.findViewById(R.id.activity_current_select_numb_stag_layout).performClick();
        RecyclerView periods = a.getStagPopupWindow().getContentView().findViewById(R.id.pre_numb_stag_rv);
        // Until the list is measured and laid out it has no child views, and
        // findViewHolderForAdapterPosition(1) would return null.
        periods.measure(480, 854);
        periods.layout(0, 0, 480, 854);
        periods.findViewHolderForAdapterPosition(1).itemView.performClick();// "第11期"
        // The header changes only when the new period's reply is bound, so waiting on it makes the
        // checks below see period 11's data.
        TestServer.await(() -> "第11期".equals(text(a, R.id.activity_current_select_numb_stag_tv)));
        assertEquals("中奖号码：527", text(a, R.id.activity_current_numb_luck_numb_tv));
        // In period 11 the first tier has no winner, so its 50.00 shows as unclaimed, while the
        // second tier has one winner.
        assertEquals("0人已中", text(a, R.id.activity_current_numb_one_people_tv));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.activity_current_numb_one_rv)).getAdapter().getItemCount());
        assertEquals("瓜分50.00元", text(a, R.id.activity_current_numb_one_no_money_tv));
        assertEquals("1人已中", text(a, R.id.activity_current_numb_two_people_tv));
    }
}
