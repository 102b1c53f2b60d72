/*
 * Tracks the app's live activities in a stack of weak references and lets callers look them up,
 * count them or finish them. Lifecycle callbacks registered through init keep the stack current:
 * onActivityCreated pushes an activity on top, and onActivityDestroyed removes it. The last
 * element is therefore the most recently created activity still tracked. The stack and the
 * singleton are static and shared by every caller. get() must run before any static lookup,
 * because only the constructor creates the stack. quitApp finishes everything, nulls both statics
 * and ends the process.
 */
package com.garlevan.comp_base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityManager {

    /**
     * Weak references let a destroyed activity be collected even while its entry remains, so every
     * lookup skips entries whose referent is gone.
     */
    private static Stack<WeakReference<Activity>> activityStack;

    private static ActivityManager instance;

    /**
     * Creating the stack here means static helpers such as getActivity only work after get() has
     * run once.
     */
    private ActivityManager() {
        activityStack = new Stack<WeakReference<Activity>>();
    }

    public static ActivityManager get() {
        // Locking on the class keeps two threads from each building an instance, which would
        // replace the shared stack a second time.
        synchronized (ActivityManager.class) {
            if (instance == null) {
                instance = new ActivityManager();
            }
            return instance;
        }
    }

    /**
     * Without this registration nothing pushes entries, so every query sees an empty stack.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new InnerActivityLifecycle());
    }

    /**
     * 获取当前Activity栈大小
     */
    public int size() {
        // Recreates the stack after quitApp has set it to null, so the count comes back as 0
        // instead of throwing.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        return activityStack.size();
    }

    /**
     * @desc 判断是否存在目标Activity
     */
    public boolean hasActivity(Class<? extends Activity> tClass) {
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) != null & activityStack.get(i).get() != null && activityStack.get(i).get().getClass().equals(tClass)) {
                return true;
            }

        }
        return false;
    }

    /**
     * @desc 根据Class获取目标Activity
     */
    public static Activity getActivity(Class<? extends Activity> tClass) {
        WeakReference<Activity> weakLiveActivity = findWeakByActivityCls(tClass);
        if (weakLiveActivity != null)
            return weakLiveActivity.get();
        return null;
    }

    /**
     * @desc 根据Activity获取目标Activity
     */
    private static WeakReference<Activity> findWeakByActivity(Activity activity) {
        for (WeakReference<Activity> aty : activityStack) {
            // Matches by identity rather than equals, so only the exact instance is found.
            if (aty.get() != null && aty.get() == activity) {
                return aty;
            }
        }
        return null;
    }

    /**
     * @desc 根据Class获取目标Activity
     */
    private static WeakReference<Activity> findWeakByActivityCls(Class<? extends Activity> cls) {
        // Scans from the bottom, so if two instances of one class are tracked, the older one is
        // returned.
        for (WeakReference<Activity> aty : activityStack) {
            if (aty.get() != null && aty.get().getClass().equals(cls)) {
                return aty;
            }
        }
        return null;
    }

    /**
     * @desc 获取当前最顶部Activity
     */
    public Activity currentActivity() {
        // Returns null both for an empty stack and for a top entry whose activity has already been
        // collected.
        if (!activityStack.isEmpty()) {
            WeakReference<Activity> weakLiveActivity = activityStack.lastElement();
            if (weakLiveActivity.get() != null)
                return weakLiveActivity.get();
        }
        return null;
    }


    /**
     * @desc 结束当前最顶部Activity
     */
    public void finishTopActivity() {
        WeakReference<Activity> weakLiveActivity = activityStack.lastElement();
        if (weakLiveActivity != null && weakLiveActivity.get() != null) {
            weakLiveActivity.get().finish();
            // The entry is removed right away, so the later onActivityDestroyed callback finds
            // nothing left to remove.
            activityStack.remove(weakLiveActivity);
        }
    }

    /**
     * @desc 根据Class结束Activity
     */
    public void finishActivity(Class<? extends Activity> cls) {
        WeakReference<Activity> weakLiveActivity;
        // Only the first, oldest, instance of the class is finished; the return ends the search
        // after it.
        for (int i = 0; i < activityStack.size(); i++) {
            weakLiveActivity = activityStack.elementAt(i);
            if (weakLiveActivity != null && weakLiveActivity.get() != null && weakLiveActivity.get().getClass().equals(cls)) {
                finishActivity(weakLiveActivity.get());
                return;
            }
        }
    }

    /**
     * 结束指定Activity
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        WeakReference<Activity> weakLiveActivity = findWeakByActivity(activity);
        if (weakLiveActivity != null) {
            if (weakLiveActivity.get() != null) {
                weakLiveActivity.get().finish();
            }
            // Removing now, rather than waiting for onActivityDestroyed, is what makes size()
            // shrink on each pass of popAllActivityKeepTop.
            activityStack.remove(weakLiveActivity);
        }
    }

    /**
     * 结束所有的Activity
     */
    public void finishAllActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return;
        }
        // finish() only asks each activity to close; their destroy callbacks arrive later and find
        // the cleared stack.
        for (WeakReference<Activity> aty : activityStack) {
            if (aty != null && aty.get() != null) {
                aty.get().finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 结束所有Activity，保留最顶层的Activity
     */
    public void popAllActivityKeepTop() {
        Activity top;
        // Repeatedly finishes whatever is on top. With A, B, C tracked and C on top, it finishes
        // C, then B, and stops at size 1 with A left. It stops early if the top entry's activity
        // has been collected.
        while (size() > 1) {
            top = currentActivity();
            if (top == null) {
                return;
            }
            finishActivity(top);
        }
    }

    /**
     * 结束除指定Class以外的所有Activity
     */
    public void popAllActivityExceptOne(Class<? extends Activity> cls) {
        if (activityStack.isEmpty()) {
            return;
        }
        // Removing index i shifts later entries down, so i-- makes the next pass read the same
        // index again. Entries whose activity was collected are dropped as well.
        for (int i = 0; i < activityStack.size(); i++) {
            WeakReference<Activity> aty = activityStack.get(i);
            if (aty != null && aty.get() != null) {
                if (aty.get().getClass().equals(cls)) {
                    continue;
                }
                aty.get().finish();
                activityStack.remove(aty);
                i--;
            } else {
                i--;
                activityStack.remove(aty);
            }
        }
    }

    /**
     * 退出应用程序
     */
    public void quitApp(Context context) {
        // Errors while finishing are swallowed so that the process shutdown below still runs.
        try {
            finishAllActivity();
        } catch (Exception ex) {
        }
        try {
            android.app.ActivityManager activityMgr = (android.app.ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            activityStack = null;
            instance = null;
        } catch (Exception e) {
        } finally {
            // Sits in finally, so the process exits even if the service lookup or the kill call
            // throws.
            System.exit(0);
        }
    }

    private void pushActivity(Activity activity) {
        Log.i("ActivityManager", "当前入栈activity ===>>>" + activity.getClass().getSimpleName());
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        WeakReference<Activity> weakLiveActivity = findWeakByActivity(activity);
        // A repeated create callback for the same instance adds no second entry.
        if (weakLiveActivity == null) {
            activityStack.add(new WeakReference<>(activity));
        }
    }

    private void removeActivity(Activity activity) {
        Log.i("ActivityManager", "当前出栈activity ===>>>" + activity.getClass().getSimpleName());
        for (WeakReference<Activity> aty : activityStack) {
            if (aty != null && aty.get() != null && aty.get() == activity) {
                activityStack.remove(aty);
                // Leaves the loop right after the removal, so iteration never continues over the
                // changed stack.
                break;
            }
        }
    }

    /**
     * Only the created and destroyed callbacks act; the rest are empty.
     */
    private class InnerActivityLifecycle implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            pushActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {


        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            removeActivity(activity);
        }

    }
}
