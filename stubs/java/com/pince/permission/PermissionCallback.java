// Stand-in for com.pince.permission.PermissionCallback (library not served): the outcome of a permission request.
package com.pince.permission;

public abstract class PermissionCallback {
    /** Every requested permission is granted. */
    public abstract void onGranted();

    /**
     * permission is the first refused one. tips begins with "需要权限，请在「设置」-「系统设置」" when the
     * system will not ask again, so only the settings page can grant it.
     */
    public void onDenied(String permission, String tips) {
    }
}
