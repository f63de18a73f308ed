// Stand-in for the runtime-permission helper (ext.kit.lib.permission.utils.PermissionUtils): wraps
// permission names for PermissionHelper.request.
package ext.kit.lib.permission.utils;

import ext.kit.lib.permission.result.PermissionResult;

public class PermissionUtils {

    public static PermissionResult[] toPermissionInfos(String... permissions) {
        PermissionResult[] results = new PermissionResult[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = new PermissionResult(permissions[i]);
        }
        return results;
    }
}
