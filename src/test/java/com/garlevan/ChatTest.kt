/*
 * Tests the one-to-one chat screen end to end. Greeting a feed author opens a ChatDanJiActivity,
 * and messages are sent through the editor's send action. The conversation list lives in shared
 * preferences as a Gson array, and saved() reads it back so a test can check what was stored.
 * Chats are built through their ActivityController, so close can drive pause, stop and destroy
 * after the close button finishes the activity. The conversation tab is checked against the same
 * stored list.
 */
package com.garlevan

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garlevan.comp_base.bean.ChatConversactionBean
import com.garlevan.comp_base.bean.ChatMultableBean
import com.garlevan.comp_base.bean.ConstantCacha
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.constants.SPConstant
import com.garlevan.social.MainActivity
import com.garlevan.social.R
import com.garlevan.social.activity.ChatDanJiActivity
import com.garlevan.social.dialog.ItemListReportDialog
import com.garlevan.social.fragment.ConversactionListFragment
import com.google.gson.Gson
import com.pince.ut.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.text.SimpleDateFormat
import java.util.Date

class ChatTest : AppTest() {
    /**
     * Set by greet(). conversationTabListsSavedChatsAndOpensThem uses it afterwards to switch tabs
     * on the same main screen.
     */
    private lateinit var main: MainActivity

    /** The chat that the app started next, with its controller so that closing it can run to onDestroy. */
    private fun nextChat(): ActivityController<ChatDanJiActivity> {
        // The greet or row click may start the chat only after looper work, so this waits for the
        // launch queue first.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ChatDanJiActivity::class.java.name, intent.component?.className)
        // Returns the controller rather than the activity, so close can later run the remaining
        // lifecycle steps.
        return Robolectric.buildActivity(ChatDanJiActivity::class.java, intent).setup()
    }

    /** Greets the author of the newest moment: returns the chat it opens. */
    private fun greet(): ActivityController<ChatDanJiActivity> {
        main = loginFromLauncher()
        // The feed and greet act for the logged-in user, so the test waits until the profile of
        // seed account 10001 is stored.
        waitUntil { UserInfoManager.getUserInfo()?.uid == "10001" }
        val feed = communityTab(main)
        // Row 0 is the newest moment, and its greet button starts the chat with that author.
        feed.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvGreet).performClick()
        return nextChat()
    }

    private fun send(chat: ChatDanJiActivity, text: String) {
        chat.binding.edContent.setText(text)
        // Sending goes through the IME send action rather than a button, so the editor's action
        // listener is what gets exercised.
        chat.binding.edContent.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // Idling the main looper lets the adapter update and the input clearing run before the
        // caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun close(controller: ActivityController<ChatDanJiActivity>) {
        controller.get().binding.imgClose.performClick()
        // The close button must finish the activity itself; the controller steps below only
        // deliver the callbacks that follow finish.
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
    }

    /**
     * Every bubble must be laid out, because findViewHolderForAdapterPosition returns null for
     * rows off screen and the !! would then throw.
     */
    private fun bubbles(chat: ChatDanJiActivity) = (0 until chat.binding.rvContent.adapter!!.itemCount).map {
        chat.binding.rvContent.findViewHolderForAdapterPosition(it)!!.itemView
    }

    /**
     * With nothing stored, the default "[]" yields an empty list.
     */
    private fun saved(): List<ChatConversactionBean> =
        Gson().fromJson(SpUtil.get(SPConstant.Config.spName).readString(SPConstant.Config.CONVERSACTION, "[]"), Array<ChatConversactionBean>::class.java).toList()

    @Test
    fun sendAddsOwnBubbleReportThanksAndCloseSaves() {
        val controller = greet()
        val chat = controller.get()
        val title = chat.binding.tvTitle.text.toString()
        send(chat, "你好，想认识一下")
        waitUntil { chat.binding.rvContent.findViewHolderForAdapterPosition(0) != null }
        // single() asserts exactly one bubble: the sent message, with no reply added.
        val bubble = bubbles(chat).single()
        assertEquals(UserInfoManager.getUserName(), bubble.findViewById<TextView>(R.id.tvName2).text.toString())
        assertEquals("你好，想认识一下", bubble.findViewById<TextView>(R.id.content2).text.toString())
        val item = (chat.binding.rvContent.adapter as BaseQuickAdapter<*, *>).data[0] as ChatMultableBean
        // itemType 2 is the own-message layout, whose views are tvName2 and content2.
        assertEquals(2, item.itemType) // the right bubble
        assertEquals(UserInfoManager.getUserInfo()!!.avatar, item.headImg)
        // A successful send clears the input field.
        assertEquals("", chat.binding.edContent.text.toString())
        // report
        chat.binding.imgMoreReport.performClick()
        // The report dialog is a fragment added after a looper pass, so the test waits before
        // looking it up.
        waitUntil { chat.supportFragmentManager.fragments.any { it is ItemListReportDialog } }
        val report = chat.supportFragmentManager.fragments.filterIsInstance<ItemListReportDialog>().single()
        waitUntil { report.binding.dialogList.findViewHolderForAdapterPosition(0) != null }
        // The dialog lists the shared ConstantCacha.chatRepost reasons, and clicking row 1 must
        // toast success.
        assertEquals(ConstantCacha.chatRepost, report.items)
        report.binding.dialogList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("举报成功", latestToast())
        close(controller)
        // After close, the stored entry for this chat's title holds the last message sent.
        assertEquals("你好，想认识一下", saved().single { it.titleName == title }.content)
    }

    @Test
    fun emptyInputOrMissingContentAddsNothing() {
        val chat = greet().get()
        send(chat, "")
        // An empty send sets an error on the field instead of adding a bubble.
        assertEquals("不能为空", chat.binding.edContent.error?.toString())
        assertEquals(0, chat.binding.rvContent.adapter!!.itemCount)
        // An entry with empty content already exists without any send or close, so opening a chat
        // writes its entry.
        assertEquals("", saved().single().content)
        // a chat opened with no content extra shows no message and saves no content
        val bare = Intent(app, ChatDanJiActivity::class.java).putExtra("title", "新朋友").putExtra("imgHead", "")
        assertEquals(0, Robolectric.buildActivity(ChatDanJiActivity::class.java, bare).setup().get().binding.rvContent.adapter!!.itemCount)
        // The entry is keyed by the title extra.
        assertEquals("", saved().single { it.titleName == "新朋友" }.content)
    }

    @Test
    fun conversationTabListsSavedChatsAndOpensThem() {
        val first = greet()
        val title = first.get().binding.tvTitle.text.toString()
        send(first.get(), "周末一起看电影吗")
        close(first)
        // Tab 2 is the conversation list.
        main.binding.tabLayout.getTabAt(2)!!.view.performClick()
        val list = main.supportFragmentManager.fragments.filterIsInstance<ConversactionListFragment>().single()
        waitUntil { list.binding.rv.findViewHolderForAdapterPosition(0) != null }
        val row = list.binding.rv.findViewHolderForAdapterPosition(0)!!.itemView
        val stored = saved().single()
        assertEquals(title, row.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("周末一起看电影吗", row.findViewById<TextView>(R.id.tvContent).text.toString())
        // The date column must format the stored time with this pattern, so the row and the store
        // share one timestamp.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(stored.time)), row.findViewById<TextView>(R.id.tvDate).text.toString())
        // the row opens that chat with its last message; the chat reads its entry back and keeps one entry
        row.findViewById<View>(R.id.conOut).performClick()
        val again = nextChat()
        assertEquals(title, again.get().binding.tvTitle.text.toString())
        // Reopening shows the stored last message as one own bubble.
        assertEquals("周末一起看电影吗", bubbles(again.get()).single().findViewById<TextView>(R.id.content2).text.toString())
        send(again.get(), "好的")
        close(again)
        // After a second send and close, the list still has one entry for the title, and its
        // content is replaced by the newest message.
        assertEquals(listOf(title to "好的"), saved().map { it.titleName to it.content })
    }
}
