package com.zenlanex.blindbox;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenlanex.blindbox.bean.BlindboxBean;
import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.OpenActivity;
import com.zenlanex.blindbox.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start in its host: `mvn -B -q test -Dtest=Start`. Starts the backend stand-in, launches
 * the launcher activity through the manifest's Application, agrees to the consent dialog, allows
 * the permissions, and prints the screen reached and the boxes it shows.
 */
public class Start extends AppTest {
    @Test
    public void start() {
        open(OpenActivity.class, new Intent());
        ActivityController<SplashActivity> splash = started(SplashActivity.class);
        TextView consent = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm);
        System.out.println("Splash: consent dialog, pressing \"" + consent.getText() + "\"");
        consent.performClick();
        System.out.println("Permissions: allowing " + String.join(", ", splash.get().permissions));
        shadowOf(app).grantPermissions(splash.get().permissions);
        splash.pause().resume();
        shadowOf(app).getNextStartedActivity(); // the system's permission dialog
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        MainActivity main = next(MainActivity.class);
        await(() -> !main.boxList.isEmpty());
        System.out.println("Screen: " + main.getClass().getSimpleName() + " (server " + server.url() + ")");
        for (BlindboxBean.DataBean box : main.boxList) {
            System.out.println("  box: " + box.getName());
        }
    }
}
