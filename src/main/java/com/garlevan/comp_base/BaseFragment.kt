/*
 * Base for fragments that pair a view binding with a view model, each class found through
 * GenericsUtil from the subclass. The view model is fetched in onCreate, before any view exists,
 * from this fragment's own ViewModelStore, so it is not the activity's instance. onCreateView
 * inflates the binding, and onViewCreated then runs initViewInViewCreate before observable, so
 * observers are added after the views are set up.
 */
package com.garlevan.comp_base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.garlevan.comp_base.util.GenericsUtil

abstract class BaseFragment<vb : ViewBinding, T : ViewModel> : Fragment() {
    lateinit var binding: vb
    lateinit var viewModel: T
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        viewModel = ViewModelProvider(this, factory).get(GenericsUtil.findNeedType(this::class.java, 1) as Class<T>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (GenericsUtil.findNeedType(this::class.java, 2) as Class<*>).apply {
            val inflateMethod = getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            );
            // attachToParent is false because the fragment manager adds the returned root to the
            // container itself.
            binding = inflateMethod.invoke(initLayoutId(), layoutInflater, container, false) as vb
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewInViewCreate()
        observable()
    }

    abstract fun initViewInViewCreate()
    abstract fun observable()
    abstract fun initLayoutId(): Int

}
