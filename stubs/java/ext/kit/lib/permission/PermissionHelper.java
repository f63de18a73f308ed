// Stand-in for the runtime-permission helper (ext.kit.lib.permission.PermissionHelper): checks
// permissions with ContextCompat, asks the current activity for the missing ones with
// ActivityCompat.requestPermissions and answers the callback once the user has replied.
package ext.kit.lib.permission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ext.kit.lib.permission.callback.MultiPermissionCallback;
import ext.kit.lib.permission.callback.PermissionCallback;
import ext.kit.lib.permission.result.PermissionResult;
import ext.kit.lib.permission.utils.PermissionUtils;

public class PermissionHelper {
    public static final int REQUEST_CODE = 1024;
    private static final PermissionHelper instance = new PermissionHelper();

    private Application application;
    private Activity currentActivity;
    // The request waiting for the user's answer.
    private Activity pendingActivity;
    private PermissionResult[] pendingPermissions;
    private MultiPermissionCallback pendingCallback;
    private boolean pendingPaused;

    public static PermissionHelper getInstance() {
        return instance;
    }

    /**
     * Called once from Application.onCreate: follows which activity is current.
     */
    public static void init(Application application) {
        instance.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                instance.currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                instance.currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                instance.currentActivity = activity;
                instance.onResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity == instance.pendingActivity) {
                    instance.pendingPaused = true;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == instance.currentActivity) {
                    instance.currentActivity = null;
                }
                if (activity == instance.pendingActivity) {
                    instance.pendingActivity = null;
                    instance.pendingCallback = null;
                }
            }
        });
    }

    public void request(String permission, final PermissionCallback callback) {
        request(PermissionUtils.toPermissionInfos(permission), new MultiPermissionCallback() {
            @Override
            public void onGranted(PermissionResult[] permissions) {
                callback.onGranted(permissions[0]);
            }

            @Override
            public void onDenied(PermissionResult[] permissions) {
                callback.onDenied(permissions[0]);
            }
        });
    }

    /**
     * When all are held, onGranted runs at once. Otherwise the current activity asks the user for
     * the missing ones; the system dialog pauses the activity, and when it resumes the permissions
     * are checked again and onGranted or onDenied (with the refused ones) runs. With no current
     * activity, onDenied runs at once.
     */
    public void request(PermissionResult[] permissions, MultiPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (PermissionResult p : permissions) {
            p.setGranted(ContextCompat.checkSelfPermission(application, p.getName()) == PackageManager.PERMISSION_GRANTED);
            if (!p.isGranted()) {
                missing.add(p.getName());
            }
        }
        if (missing.isEmpty() || currentActivity == null) {
            answer(permissions, callback);
            return;
        }
        pendingActivity = currentActivity;
        pendingPermissions = permissions;
        pendingCallback = callback;
        pendingPaused = false;
        ActivityCompat.requestPermissions(currentActivity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    private void onResumed(Activity activity) {
        if (activity == pendingActivity && pendingPaused && pendingCallback != null) {
            MultiPermissionCallback callback = pendingCallback;
            pendingActivity = null;
            pendingCallback = null;
            for (PermissionResult p : pendingPermissions) {
                p.setGranted(ContextCompat.checkSelfPermission(application, p.getName()) == PackageManager.PERMISSION_GRANTED);
            }
            answer(pendingPermissions, callback);
        }
    }

    private void answer(PermissionResult[] permissions, MultiPermissionCallback callback) {
        List<PermissionResult> denied = new ArrayList<>();
        for (PermissionResult p : permissions) {
            if (!p.isGranted()) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(permissions);
        } else {
            callback.onDenied(denied.toArray(new PermissionResult[0]));
        }
    }
}
