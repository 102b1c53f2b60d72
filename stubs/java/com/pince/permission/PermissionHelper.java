// Stand-in for com.pince.permission.PermissionHelper (library not served): checks permissions and asks the platform for the missing ones.
package com.pince.permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionHelper {
    static final String SETTINGS_TIPS = "需要权限，请在「设置」-「系统设置」中为本应用开启";

    private final FragmentActivity activity;

    public PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Calls onGranted at once when all are granted; otherwise asks for the missing ones first. */
    public void request(Iterator<String> permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        while (permissions.hasNext()) {
            String permission = permissions.next();
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName()).commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), RequestFragment.REQUEST_CODE);
    }

    /** Headless fragment that receives the platform's answer and removes itself. */
    public static class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 0x7e1;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            PermissionCallback cb = callback;
            callback = null;
            if (cb == null) {
                return;
            }
            String denied = null;
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied = permissions[i];
                    break;
                }
            }
            if (permissions.length > 0 && denied == null) {
                cb.onGranted();
                return;
            }
            if (denied == null) {
                // An interrupted request comes back empty and counts as refused.
                cb.onDenied(null, "需要权限");
                return;
            }
            String name = denied.substring(denied.lastIndexOf('.') + 1);
            if (shouldShowRequestPermissionRationale(denied)) {
                cb.onDenied(denied, "需要" + name + "权限");
            } else {
                cb.onDenied(denied, SETTINGS_TIPS + name + "权限");
            }
        }
    }
}
