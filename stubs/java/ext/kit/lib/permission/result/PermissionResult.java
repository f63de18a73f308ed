// Stand-in for the runtime-permission helper (ext.kit.lib.permission.result.PermissionResult): one
// permission and whether it is held.
package ext.kit.lib.permission.result;

public class PermissionResult {
    private final String name;
    private boolean granted;

    public PermissionResult(String name) {
        this.name = name;
    }

    /**
     * The permission, e.g. "android.permission.CAMERA".
     */
    public String getName() {
        return name;
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }
}
