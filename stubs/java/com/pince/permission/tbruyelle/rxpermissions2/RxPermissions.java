// Stand-in for RxPermissions (library not served), in the package the code imports: a permission request as an RxJava 2 Observable.
package com.pince.permission.tbruyelle.rxpermissions2;

import androidx.fragment.app.FragmentActivity;

import com.pince.permission.PermissionCallback;
import com.pince.permission.PermissionHelper;

import java.util.Arrays;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** On subscribe asks for the permissions; emits true when all are granted, else false, then completes. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> new PermissionHelper(activity).request(
                Arrays.asList(permissions).iterator(), new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onDenied(String permission, String tips) {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                }));
    }
}
