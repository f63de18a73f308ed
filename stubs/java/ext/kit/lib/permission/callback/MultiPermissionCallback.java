// Stand-in for the runtime-permission helper (ext.kit.lib.permission.callback.MultiPermissionCallback):
// the answer to a request for several permissions.
package ext.kit.lib.permission.callback;

import ext.kit.lib.permission.result.PermissionResult;

public interface MultiPermissionCallback {
    /**
     * All requested permissions are held.
     */
    void onGranted(PermissionResult[] permissions);

    /**
     * The ones still refused.
     */
    void onDenied(PermissionResult[] permissions);
}
