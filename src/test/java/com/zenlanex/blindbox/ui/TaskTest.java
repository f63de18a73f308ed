/*
 * Robolectric tests of the daily task screen, reached from home's sign-in entry. task() clicks
 * that entry and waits for the screen's task info to load, and installPartnerApp() registers the
 * partner package in the shadow package manager. One test takes the task, sees the partner app
 * launched and progress reach 1/1, then claims 20 points. The other checks the refusals: before
 * the partner app is installed, on a second take, and on a claim while the task is still running.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.TaskActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.MessageDialog;

public class TaskTest extends AppTest {

    /** Home's sign-in entry, shown while the day's task can be done, opens the task screen. */
    ActivityController<TaskActivity> task() {
        MainActivity home = home().get();
        assertEquals(View.VISIBLE, home.tvSignin.getVisibility());
        home.tvSignin.performClick();
        ActivityController<TaskActivity> task = started(TaskActivity.class);
        // The button and progress texts depend on this info, so callers read them only after it
        // has arrived.
        await(() -> task.get().taskInfo != null);
        return task;
    }

    void installPartnerApp() {
        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.example.partner";
        // Robolectric's ShadowPackageManager makes the package visible to package queries from now
        // on. The refusal test calls this only after its first click, so that click meets the
        // missing-app toast.
        shadowOf(app.getPackageManager()).installPackage(partner);
    }

    @Test
    public void doesTheTaskThenClaimsItsReward() {
        installPartnerApp();
        TaskActivity task = task().get();
        assertEquals("领取任务", task.tvAction.getText().toString());
        assertEquals("任务进度：0/1", task.tvCount.getText().toString());

        task.tvAction.performClick();  // takes the task, opens the partner app, the server counts it
        await(() -> "领取奖励".equals(task.tvAction.getText().toString()));
        // The partner launch is checked through the data URI of the next started intent.
        // getNextStartedActivity also removes that intent from the queue.
        assertEquals("partner://task", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("任务进度：1/1", task.tvCount.getText().toString());

        task.tvAction.performClick();
        await(() -> "今日已完成".equals(task.tvAction.getText().toString()));
        MessageDialog reward = (MessageDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof MessageDialog).findFirst().get();
        assertEquals("领取成功，获得20积分", reward.messageView.getText().toString());
        // The score is the starting 500 plus the 20 reward. It is compared as a double, hence the
        // 0.001 tolerance.
        assertEquals(500 + 20, server.user(MOBILE).score, 0.001);
    }

    @Test
    public void takingItTwiceOrClaimingTooEarlyIsRefused() {
        ActivityController<TaskActivity> controller = task();
        TaskActivity task = controller.get();
        task.tvAction.performClick();
        await(() -> "请先安装合作应用".equals(ShadowToast.getTextOfLatestToast()));

        installPartnerApp();
        task.tvAction.performClick();
        await(() -> "任务已领取".equals(ShadowToast.getTextOfLatestToast()));

        // After a full stop and restart, the screen shows the already taken task as running, with
        // its progress still 0/1.
        controller.pause().stop().restart().start().resume();
        await(() -> "任务进行中".equals(task.tvAction.getText().toString()));
        assertEquals("任务进度：0/1", task.tvCount.getText().toString());
        task.tvAction.performClick();
        // This is checked straight after the click with no wait, so the "in progress" refusal
        // comes at once.
        assertEquals("任务进行中", ShadowToast.getTextOfLatestToast());
        // The score is still the starting 500, so none of the refused taps granted points.
        assertEquals(500, server.user(MOBILE).score, 0.001);
    }
}
