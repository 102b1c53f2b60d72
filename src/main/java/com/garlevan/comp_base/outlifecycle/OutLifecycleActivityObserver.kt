/*
 * Activity-side observer whose result and touch hooks do nothing by default; the touch hook
 * returns false unless overridden.
 */
package com.garlevan.comp_base.outlifecycle

import android.content.Intent
import android.view.MotionEvent

interface OutLifecycleActivityObserver : OutLifecycleObserver {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){

    }

    fun _dispatchTouchEvent(ev: MotionEvent):Boolean{
        return false
    }
}
