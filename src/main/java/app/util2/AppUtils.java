package app.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import ext.kit.lib.permission.result.PermissionResult;

public class AppUtils {

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Returns 0 when the package can't be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi == null ? 0 : pi.versionCode;
    }

    /**
     * Returns "" when the package can't be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi == null || pi.versionName == null ? "" : pi.versionName;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Tells the user a permission was refused; confirming (choice 0) opens this app's settings page.
     */
    public static void showPermissionDialog(final Context context, PermissionResult permission) {
        new MessageDialog(context, "缺少权限: " + permission.getName() + ", 请在设置中开启", new BaseDialog.ChoiceCallback() {
            @Override
            public void onChoice(int choice) {
                if (choice == 0) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                }
            }
        }).show();
    }
}
