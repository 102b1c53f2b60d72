/*
 * Base for screens that pair a view binding with a view model, both found from the subclass's type
 * arguments by reflection. onCreate styles the window, gets the view model from an
 * AndroidViewModelFactory, inflates the binding and sets it as content, and injects ARouter
 * fields. It then calls initInOnCreate and observeLiveData in that order, so both hooks can
 * already use binding and viewModel. A lazily created LoadDialog is shared by the show and hide
 * helpers.
 */
package com.garlevan.comp_base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.garlevan.comp_base.dialog.LoadDialog
import com.garlevan.comp_base.util.GenericsUtil
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseActivity<vb : ViewBinding, T : ViewModel> : AppCompatActivity() {
    lateinit var binding: vb
    protected lateinit var viewModel: T
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are set before super.onCreate and setContentView so the first layout
        // already draws under a light status bar.
//需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
//设置状态栏颜色
        window.setStatusBarColor(getColor(R.color.whitee))

        super.onCreate(savedInstanceState)
        var factory = ViewModelProvider.AndroidViewModelFactory.getInstance(this.application)
        // The view model comes from the activity's ViewModelStore (kept across a recreation),
        // typed by the class found by GenericsUtil.
        viewModel = ViewModelProvider(this, factory).get(GenericsUtil.findNeedType(this::class.java, 1) as Class<T>)

        // Only the direct superclass is read, so a subclass must extend BaseActivity itself with
        // concrete type arguments; otherwise binding stays unset and setContentView throws.
        val genericSuperclass: Type = javaClass.genericSuperclass
        if (genericSuperclass is ParameterizedType) {
            ((genericSuperclass).actualTypeArguments[0] as Class<*>).apply {

                val inflateMethod = getMethod("inflate", LayoutInflater::class.java);
                // inflate is static on generated binding classes, and reflection ignores the
                // receiver of a static call, so the value of initLayoutXml does not choose the
                // layout.
                binding = inflateMethod.invoke(initLayoutXml(), layoutInflater) as vb
            }
        }

        setContentView(binding.root)
        ARouter.getInstance().inject(this)
        initInOnCreate()
        observeLiveData()

    }

    override fun onStart() {
        super.onStart()
    }

    fun isShowToolbar(): Boolean {
        return false
    }

    abstract fun initInOnCreate()
    abstract fun observeLiveData()
    abstract fun initLayoutXml():Int



    private var loadDialog: LoadDialog? = null

    /**
     * 显示加载Dialog
     * @param title 加载文字
     */
    protected fun showLoadDialog(title: String?) {
        // Created on first use and then reused, so repeated calls share one dialog.
        if (loadDialog == null) {
            loadDialog = LoadDialog(this)
        }
        loadDialog!!.showOnce(title)
    }

    /**
     * 关闭加载Dialog
     */
    protected fun hideLoadDialog() {
        loadDialog?.apply {
            if (isShowing)
                dismiss()
        }


    }


}
