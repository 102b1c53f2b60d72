/*
 * Lists saved chat conversations and opens ChatDanJiActivity for the one tapped. The list is not
 * fetched over the network. It is rebuilt on every onResume from a JSON string stored through
 * SpUtil under SPConstant.Config.CONVERSACTION, so changes saved elsewhere show up when the screen
 * returns to the foreground. The adapter is created lazily and wired once in initViewInViewCreate.
 */
package com.garlevan.social.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.garlevan.comp_base.BaseFragment
import com.garlevan.comp_base.bean.ChatConversactionBean
import com.garlevan.comp_base.constants.SPConstant
import com.garlevan.social.R
import com.garlevan.social.activity.ChatDanJiActivity
import com.garlevan.social.adapter.ConversactionListAdapter
import com.garlevan.social.databinding.FragmentConversactionlistBinding
import com.garlevan.social.vm.SplashVm
import com.pince.json.JsonUtil
import com.pince.ut.SpUtil
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class ConversactionListFragment : BaseFragment<FragmentConversactionlistBinding, SplashVm>() {
    var conversactionList: ArrayList<ChatConversactionBean> = arrayListOf()
    val adapter by lazy {
        ConversactionListAdapter().also {
            // Reacts to taps on the item's child views, not on the row itself; the title, head
            // image and content of the tapped conversation are passed as string extras.
            it.setOnItemChildClickListener { adapter, view, position ->
                val intent = Intent(requireContext(), ChatDanJiActivity::class.java)
                intent.putExtra("title", (adapter.data[position] as ChatConversactionBean).titleName)
                intent.putExtra("imgHead", (adapter.data[position] as ChatConversactionBean).imgHead)
                intent.putExtra("content", (adapter.data[position] as ChatConversactionBean).content)
                requireContext().startActivity(intent)
            }
        }
    }

    override fun initViewInViewCreate() {
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Emptying the list first stops repeated resumes from adding the same conversations again.
        conversactionList.clear()
        val s =
            SpUtil.get(SPConstant.Config.spName).readString(SPConstant.Config.CONVERSACTION, "")
        // When nothing is stored the read returns the empty default, so parsing is skipped and the
        // list stays empty.
        if (s.isNotEmpty()) {
            // The TypeToken keeps the generic ArrayList<ChatConversactionBean> type so Gson can
            // build list elements of the right class.
            val type = object : TypeToken<ArrayList<ChatConversactionBean>>() {}.type
            val fromJson =
                JsonUtil.fromJson<ArrayList<ChatConversactionBean>>(s, type)
            conversactionList.addAll(fromJson)
        }
        // The header is set again on every resume, not once with the other view setup.
        binding.smartRefresh.setRefreshHeader(ClassicsHeader(requireContext()))
        // Hands the rebuilt list to the adapter after every resume, so the rows match what is
        // currently stored.
        adapter.setNewData(conversactionList)
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_conversactionlist
    }

    override fun observable() {
    }
}
