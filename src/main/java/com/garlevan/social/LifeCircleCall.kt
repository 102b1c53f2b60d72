/*
 * Wraps a callback so it runs only while its lifecycle owner is alive: the constructor registers
 * it as an observer, ON_DESTROY sets a flag that makes onNext drop data and unregisters it, and
 * onFinish unregisters it early.
 */
package com.garlevan.social

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class LifeCircleCall<T>(val lifecycle: LifecycleOwner, val call: (T) -> Unit) :
    LifecycleObserver {
    var isDestroy = false
    init {
        lifecycle.lifecycle.addObserver(this)
    }
    fun onFinish() {
        lifecycle.lifecycle.removeObserver(this)
    }
     fun onNext(data: T) {
         if (isDestroy) return
        call(data)
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        isDestroy = true
        lifecycle.lifecycle.removeObserver(this)
    }
}
