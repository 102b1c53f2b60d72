/*
 * Checks two base helpers, GenericsUtil.findNeedType and floatFormat, then the main screen's four
 * tabs. Selecting a tab swaps its title colour and icon and moves the pager with it. After login
 * as the second seed account, the test also waits for the profile and the rules list to load.
 */
package com.garlevan

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.garlevan.comp_base.BaseVM
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.databinding.FragmentWebBinding
import com.garlevan.comp_base.floatFormat
import com.garlevan.comp_base.util.GenericsUtil
import com.garlevan.social.R
import com.garlevan.social.util.SeedBank
import com.zenrovex.app.R.drawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The type parameters are declared ViewModel first and binding second; ModelFirst fills them so
 * findNeedType can read them from its superclass.
 */
private abstract class ModelFirstScreen<M : ViewModel, B : ViewBinding>
private class ModelFirst : ModelFirstScreen<BaseVM, FragmentWebBinding>()

class MainTabsTest : AppTest() {
    @Test
    fun screenTypesFoundWhateverTheirOrderAndNoneWithoutTypeArguments() {
        assertEquals(FragmentWebBinding::class.java, GenericsUtil.findNeedType(ModelFirst::class.java, 2))
        assertEquals(BaseVM::class.java, GenericsUtil.findNeedType(ModelFirst::class.java, 1))
        // String has no type arguments, so the lookup gives null.
        assertNull(GenericsUtil.findNeedType(String::class.java, 2))
    }

    @Test
    fun decimalsRoundFromTheirDecimalValue() {
        // 1.231 to two places gives 1.24, so any digit past the second rounds up. 0.1 must stay
        // 0.1, which holds only when rounding starts from the decimal value rather than the double
        // just above 0.1.
        assertEquals(0.1, 0.1.floatFormat(2), 0.0)
        assertEquals(1.24, 1.231.floatFormat(2), 0.0)
    }

    @Test
    fun fourTabsSwitchColourAndIconAndUserAndRulesLoad() {
        // Cleared first, so the list checked at the end holds only what this login loads.
        SeedBank.seedBackList.clear()
        val main = loginFromLauncher("13800000002", "pass456")
        val tabs = main.binding.tabLayout
        fun title(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tvTitle)
        fun icon(i: Int) = shadowOf(tabs.getTabAt(i)!!.customView!!.findViewById<ImageView>(R.id.imgBg).background).createdFromResId
        assertEquals(listOf("搜索", "社区", "私信", "我的"), (0..3).map { title(it).text.toString() })
        val on = main.getColor(R.color.color_263238)
        val off = main.getColor(R.color.color_8A8A8E)
        assertEquals(listOf(on, off, off, off), (0..3).map { title(it).currentTextColor })
        // Only the selected tab shows its selected icon; the other three show their normal icons.
        assertEquals(listOf(drawable.tab1_s, drawable.tab2_n, drawable.tab3_n, drawable.tab4_n), (0..3).map { icon(it) })

        tabs.getTabAt(2)!!.select()
        assertEquals(listOf(off, off, on, off), (0..3).map { title(it).currentTextColor })
        assertEquals(listOf(drawable.tab1_n, drawable.tab2_n, drawable.tan3_s, drawable.tab4_n), (0..3).map { icon(it) })
        // Selecting a tab also moves the pager to the same index.
        assertEquals(2, main.binding.viewPager2.currentItem)

        // The profile arrives after login, so the test waits for the second seed account's
        // nickname.
        waitUntil { UserInfoManager.getUserInfo()?.nickname == "苏晚晴" }
        assertEquals("今天也要开心", UserInfoManager.getUserInfo()!!.sign)
        assertEquals(listOf("XiaoCao", "NingMeng", "SoKanKan"), SeedBank.seedBackList.map { it.title })
    }
}
