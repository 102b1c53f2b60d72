/*
 * Fragment-side observer with optional hooks that take the same parameters as fragment callbacks;
 * every default body is empty, and onCreateView returns null unless an implementer supplies a
 * view.
 */
package com.garlevan.comp_base.outlifecycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface OutLifecycleFragmentObserver : OutLifecycleObserver {

    fun onActivityCreated(savedInstanceState: Bundle?){

    }

    fun onHiddenChanged(hidden: Boolean){

    }

    fun setUserVisibleHint(isVisibleToUser: Boolean){

    }

    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View?{
        return null
    }


    fun onDestroyView(){

    }
}
