// Stand-in for the runtime-permission helper (ext.kit.lib.permission.callback.PermissionCallback):
// the answer to a request for one permission.
package ext.kit.lib.permission.callback;

import ext.kit.lib.permission.result.PermissionResult;

public interface PermissionCallback {
    void onGranted(PermissionResult result);

    void onDenied(PermissionResult result);
}
