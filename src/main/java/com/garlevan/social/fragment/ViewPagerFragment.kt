package com.garlevan.social.fragment

import android.os.Bundle
import com.garlevan.comp_base.BaseFragment
import com.garlevan.social.R
import com.garlevan.social.databinding.FragmentViewpagerBinding
import com.garlevan.social.vm.MainVM

private const val ARG_PARAM1 = "param1"

/**
 * A simple Fragment subclass.
 * Use the [ViewPagerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ViewPagerFragment : BaseFragment<FragmentViewpagerBinding, MainVM>() {
    private var param1: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, param1 stays null and the label shows empty text.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun observable() {

    }

    override fun initViewInViewCreate() {
        binding.tvText.text = param1
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_viewpager
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment ViewPagerFragment.
         */
        fun newInstance(param1: String) =
            ViewPagerFragment().apply {
                // The value travels in the arguments Bundle, so it survives the system recreating
                // the fragment through its no-argument constructor.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
