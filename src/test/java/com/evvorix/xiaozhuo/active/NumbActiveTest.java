/*
 * Tests NumbActiveActivity, the shake-number screen, as user 1, whose record in the test server's
 * state is edited directly. The tests cover the sign-in reward, the last draw's dialog, shaking a
 * digit with a card, the card-task dialog when no card is left, and an app-task dialog. setUp
 * leaves a state with the guide seen, today signed, numbers 1,2,3 and period 12 paid, so no pop-up
 * appears unless a test removes those fields. Dialogs are DialogFragments, found by class among
 * the support fragment manager's fragments once their view exists.
 */
package com.evvorix.xiaozhuo.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveChangeCardTaskResponseBean;
import com.evvorix.xiaozhuo.module.numb.CurrentNumbActivity;
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveCPDTaskDialogFragment;
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveSignSuccessDialogFragment;
import com.evvorix.xiaozhuo.module.numb.dialog.OpenPreNumbDialogFragment;
import com.evvorix.xiaozhuo.module.numb.dialog.ShakeCardTaskDialogFragment;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.view.activity.NumbActiveActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Shake-number activity - a shake card changes one digit, and no card leads to the card tasks. */
@RunWith(RobolectricTestRunner.class)
public class NumbActiveTest {
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        // 跑马灯是无限动画, idle() never returns: 时长缩到 0, 一帧就结束 (utilcode turns a scale of 0 back to 1 on each new activity)
        ValueAnimator.setDurationScale(Float.MIN_VALUE);
        TestServer.use();
        // The returned user object is kept so tests can read and change its fields, such as
        // balance, cards and numbers, while the activity runs.
        user = TestServer.loginAs(1);
        // 已看过引导、今天已签到：不弹引导和签到弹窗
        SpUtil.put("isFirstEnterNumbActive", false);
        user.addProperty("numbSignDate", LocalDate.now().toString());
        // The user's three digits as a comma-separated list; the shake tests compare the first one
        // before and after.
        user.addProperty("numbNumbers", "1,2,3");
        user.addProperty("numbPaidPeriod", "12"); // 上期 (seed: 381, won) already shown and paid
    }

    /**
     * Returns once the card-count text is filled, that is, once the activity's first reply is
     * bound.
     */
    private Activity open() throws Exception {
        Activity a = Robolectric.buildActivity(NumbActiveActivity.class).setup().get();
        TestServer.await(() -> ((TextView) a.findViewById(R.id.activity_numb_active_shake_numb_tv)).length() > 0);
        return a;
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the view of the first fragment of the given type that has one, or null. A fragment
     * added but not yet created has no view, so callers wait until this is non-null.
     */
    private static View dialog(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The day's first visit signs in for a card; its dialog leads to the last draw, won, whose winners open. */
    @Test
    public void signInThenTheLastDrawOpensItsWinners() throws Exception {
        // Removing both fields brings back the sign-in pop-up and the last draw, period 12, which
        // user 1 won.
        user.remove("numbSignDate");
        user.remove("numbPaidPeriod");
        Activity a = open();
        // The one card comes from today's sign-in.
        assertEquals("剩1张", text(a, R.id.activity_numb_active_shake_numb_tv));
        TestServer.await(() -> dialog(a, NumbActiveSignSuccessDialogFragment.class) != null);
        View sign = dialog(a, NumbActiveSignSuccessDialogFragment.class);
        assertEquals("奖励X1", text(sign, R.id.dialog_numb_active_sign_success_reward_tv));
        // Closing the sign dialog leads on to the last-draw dialog.
        sign.findViewById(R.id.dialog_action_button).performClick();
        TestServer.await(() -> dialog(a, OpenPreNumbDialogFragment.class) != null);
        View pop = dialog(a, OpenPreNumbDialogFragment.class);
        // The three digit views joined give the drawn number 381.
        assertEquals("381", text(pop, R.id.dialog_number1_tv) + text(pop, R.id.dialog_number2_tv) + text(pop, R.id.dialog_number3_tv));
        assertEquals("(一等奖)", text(pop, R.id.dialog_my_rank_tv));
        // The balance is already credited by the time the dialog shows.
        assertEquals("72.30", user.get("balance").getAsString());
        pop.findViewById(R.id.dialog_see_pre_numb_info_tv).performClick();
        // The winners link starts CurrentNumbActivity with period 12 as its extra.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CurrentNumbActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("period"));
    }

    @Test
    public void shakeCardChangesTheFirstDigit() throws Exception {
        // One card, so exactly one shake is possible.
        user.addProperty("numbShakeCards", 1);
        Activity a = open();
        assertEquals("剩1张", text(a, R.id.activity_numb_active_shake_numb_tv));
        assertEquals("1", text(a, R.id.activity_numb_active_my_numb1_tv));
        a.findViewById(R.id.activity_numb_active_numb1_shake_tv).performClick();
        TestServer.await(() -> text(a, R.id.activity_numb_active_shake_numb_tv).equals("剩0张"));
        assertEquals(0, user.get("numbShakeCards").getAsInt());
        // Index 0 of the comma-separated numbers is the digit that was shaken.
        String first = user.get("numbNumbers").getAsString().split(",")[0];
        assertFalse("1".equals(first));
        assertEquals(first, text(a, R.id.activity_numb_active_my_numb1_tv));
    }

    @Test
    public void noShakeCardLeftOpensTheCardTasks() throws Exception {
        user.addProperty("numbShakeCards", 1);
        Activity a = open();
        // Uses up the only card first.
        a.findViewById(R.id.activity_numb_active_numb1_shake_tv).performClick();
        TestServer.await(() -> text(a, R.id.activity_numb_active_shake_numb_tv).equals("剩0张"));
        // Numbers after the first shake, kept to show that the second shake changes nothing.
        String numbers = user.get("numbNumbers").getAsString();
        a.findViewById(R.id.activity_numb_active_numb2_shake_tv).performClick();
        // 110003 -> the shake card button -> numbShakeCardTask -> ShakeCardTaskDialogFragment, with the count left
        TestServer.await(() -> dialog(a, ShakeCardTaskDialogFragment.class) != null);
        // The dialog reports zero cards, and the numbers are unchanged because the second shake
        // was refused.
        assertEquals("当前摇摇卡数量：0张", text(dialog(a, ShakeCardTaskDialogFragment.class), R.id.dialog_card_count));
        assertEquals(numbers, user.get("numbNumbers").getAsString());
    }

    /** The change-card app was opened on an earlier visit (cpdStatus 4): its dialog does not offer the reward before any use is timed. */
    @Test
    public void anAppOpenedEarlierIsNotReadyToClaimAtOnce() throws Exception {
        Activity a = open();
        // The task is built from JSON rather than fetched: cpdStatus 4 marks the app as opened
        // before, and 30 seconds of use are needed.
        NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task task = new Gson().fromJson(
                "{\"taskId\":\"3\",\"rewardPosition\":11,\"cpdPosition\":11,\"packageName\":\"com.example.cpd\",\"cpdAppName\":\"示例应用\",\"cpdPlatform\":1,\"cpdStatus\":4,\"needOpenTime\":30}",
                NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task.class);
        // Shown directly through the activity's fragment manager, outside any server flow.
        NumbActiveCPDTaskDialogFragment.Companion.newInstance(task, 11, 0).show(((FragmentActivity) a).getSupportFragmentManager(), "cpd");
        // Running the main looper lets the show transaction commit and the dialog create its view,
        // which dialog() needs.
        shadowOf(Looper.getMainLooper()).idle();
        View cpd = dialog(a, NumbActiveCPDTaskDialogFragment.class);
        // With no use timed yet, the button offers to try the app rather than to claim.
        assertEquals("立即体验领奖", text(cpd, R.id.dialog_app_center_btn));
        assertEquals("体验应用", text(cpd, R.id.dialog_title_tv));
    }
}
