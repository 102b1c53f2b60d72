/*
 * Base for dialog fragments whose view comes from the binding class given as the first type
 * argument. onCreateView inflates it by reflection, and onViewCreated then calls
 * initViewInViewCreate, so that hook runs with binding already set.
 */
package com.garlevan.comp_base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.garlevan.comp_base.dao.DefaultDialogCallBack
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {
    var defaultDialogCallBack:DefaultDialogCallBack?=null
    lateinit var binding: T
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val genericSuperclass: Type = javaClass.genericSuperclass
        if (genericSuperclass is ParameterizedType) {
            ((genericSuperclass).actualTypeArguments[0] as Class<*>).apply {
                val inflateMethod = getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                );
                // Passing false leaves attaching the root to the fragment machinery; as in
                // BaseActivity, the receiver from initLayoutId is ignored for the static inflate.
                binding = inflateMethod.invoke(initLayoutId(), layoutInflater, container, false) as T
            }
        }
        return binding.root
    }

    abstract fun initViewInViewCreate()
    abstract fun initLayoutId():Int
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewInViewCreate()
    }



}
