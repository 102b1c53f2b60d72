/*
 * Shows one chat screen for the conversation named by the "title" extra; messages typed here stay
 * only in the on-screen list. initConversaction loads every saved conversation from the shared
 * JSON entry, picks the one whose titleName matches or creates a new one, and shows the "content"
 * extra as a first outgoing message. Sending through the keyboard appends a message and updates
 * that same conversation object's time and content. Those edits reach storage because saveToLocal
 * writes the whole list again in onDestroy. The report button opens a dialog whose agree callback
 * only shows a toast.
 */
package com.garlevan.social.activity

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.garlevan.comp_base.BaseActivity
import com.garlevan.comp_base.asToast
import com.garlevan.comp_base.bean.ChatConversactionBean
import com.garlevan.comp_base.bean.ChatMultableBean
import com.garlevan.comp_base.bean.ConstantCacha
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.constants.SPConstant
import com.garlevan.comp_base.dao.DefaultDialogCallBack
import com.garlevan.social.R
import com.garlevan.social.adapter.ChatMultableAdapter
import com.garlevan.social.databinding.ActivityChatdanjiBinding
import com.garlevan.social.dialog.ItemListReportDialog
import com.garlevan.social.vm.SplashVm
import com.pince.json.JsonUtil
import com.pince.ut.SpUtil

class ChatDanJiActivity : BaseActivity<ActivityChatdanjiBinding, SplashVm>() {
    private val linearLayoutManager by lazy{
        LinearLayoutManager(this@ChatDanJiActivity)
    }
    private val chatContentList by lazy {
        ArrayList<ChatMultableBean>()
    }
    private val chatAdapter by lazy {
        ChatMultableAdapter(chatContentList)
    }

    /**
     * Holds every saved conversation, not just this one, so conversations for other titles are
     * kept when the list is written back.
     */
    private val conversactionList= ArrayList<ChatConversactionBean>()
    /**
     * Set by initConversaction before any send can happen; it is the same object held in
     * conversactionList, so edits to it are saved with the list.
     */
    private lateinit var currentChatConversactionBean :ChatConversactionBean
    var content=""

    override fun initInOnCreate() {
        binding.rvContent.adapter=chatAdapter
        binding.rvContent.layoutManager=linearLayoutManager

        chatAdapter.setNewData(chatContentList)
        val title = intent?.getStringExtra("title")
        val imgHead = intent?.getStringExtra("imgHead")
        // A missing extra gives an empty string, so no message is shown for it.
        content = intent?.getStringExtra("content") ?: ""
        binding.tvTitle.text=title
        binding.imgClose.setOnClickListener {
            finish()
        }
        // content must already be read here, since initConversaction stores it in a new
        // conversation and shows it as a message; both title and imgHead extras are required, or
        // the !! throws.
        initConversaction(title!!,imgHead!!)
        binding.edContent.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                if (actionId == EditorInfo.IME_ACTION_SEND ||
                    (event?.keyCode == KeyEvent.KEYCODE_ENTER)){

                    if (TextUtils.isEmpty(binding.edContent.text)){
                        binding.edContent.requestFocus()
                        binding.edContent.error="不能为空"
                    }
                    else{
                        // Only the latest sent text and its time are kept on the conversation;
                        // earlier messages exist only in the adapter.
                        chatAdapter.addData(ChatMultableBean(2,UserInfoManager.getUserInfo()!!.avatar,UserInfoManager.getUserName(),
                            binding.edContent.text.toString())
                        )
                        currentChatConversactionBean.time=System.currentTimeMillis()
                        currentChatConversactionBean.content=binding.edContent.text.toString()
                        binding.rvContent.smoothScrollToPosition(chatAdapter.data.size)
                        // Int.MIN_VALUE is LinearLayoutManager's invalid offset, so this acts as a
                        // plain jump to the last item after the smooth scroll above has started.
                        linearLayoutManager.scrollToPositionWithOffset(chatAdapter.itemCount - 1, Int.MIN_VALUE)

                        binding.edContent.setText("")

                        val inputManager: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(binding.edContent.windowToken, 0)

                    }
                    // The event is consumed in both branches, so an empty send does not fall
                    // through to the editor's default action.
                    return true
                }
                return false
            }

        })

        binding.imgMoreReport.setOnClickListener {
            val reportDialog = ItemListReportDialog.newInstance(ConstantCacha.chatRepost)
            reportDialog.show(supportFragmentManager, "")
            reportDialog.defaultDialogCallBack = object : DefaultDialogCallBack {
                override fun clickAgree() {
                    "举报成功".asToast()
                }

                override fun clickDisAgree() {

                }
            }
        }

    }

    private fun initConversaction(nickName:String,imgHead:String){
       val mJson = SpUtil.get(SPConstant.Config.spName).readString(SPConstant.Config.CONVERSACTION, "")
       if (mJson.isNotEmpty()) {
               val conversactions = JsonUtil.fromJson<ArrayList<ChatConversactionBean>>(mJson,object :
                   TypeToken<ArrayList<ChatConversactionBean>>() {}.type)
            conversactionList.addAll(conversactions)

           // run returns Unit, so the elvis branch runs only when no entry matches; a matched
           // entry keeps its stored content and time, and only a new entry is saved at once.
           conversactionList.firstOrNull {
              it.titleName==nickName
           }?.run {
               currentChatConversactionBean=this
           }?:let {
               currentChatConversactionBean= ChatConversactionBean(nickName,imgHead,content,System.currentTimeMillis())
               conversactionList.add(currentChatConversactionBean)
               saveToLocal()
           }

           if (content.isNotEmpty())
            chatAdapter.addData(ChatMultableBean(2,UserInfoManager.getUserInfo()!!.avatar,UserInfoManager.getUserName(),content))



       }
        else{
           currentChatConversactionBean=ChatConversactionBean(nickName,imgHead,content,System.currentTimeMillis())
           conversactionList.add(currentChatConversactionBean)

           if (content.isNotEmpty())
                chatAdapter.addData(ChatMultableBean(2,UserInfoManager.getUserInfo()!!.avatar,UserInfoManager.getUserName(),content))
           saveToLocal()
       }
    }

    /**
     * Overwrites the stored JSON with the full list each time; it runs after a new entry is
     * created and again in onDestroy.
     */
    private fun saveToLocal(){
        SpUtil.get(SPConstant.Config.spName).saveData(SPConstant.Config.CONVERSACTION,JsonUtil.toJson(conversactionList)
        )
    }

    override fun observeLiveData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        saveToLocal()
    }

    override fun initLayoutXml() = R.layout.activity_chatdanji
}
