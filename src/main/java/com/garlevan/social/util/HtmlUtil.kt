package com.garlevan.social.util

import android.util.Log
import com.garlevan.comp_base.bean.GarleVanLinkBean
import com.garlevan.comp_base.bean.SeedBankBean
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

/**
 * Reads the search sites by the selectors of their SeedBankBean rule. Fetching blocks, so
 * getHtmlContent and getNetLinkAddress must run off the main thread; failures are thrown to the
 * caller.
 */
object HtmlUtil {
    private const val TAG = "HtmlUtil"

    /** Fetches and parses one page; title is the site's name, for the log. */
    fun getHtmlContent(url: String, title: String): Document {
        Log.d(TAG, "$title: $url")
        return Jsoup.connect(url).get()
    }

    /**
     * One item per result node that the rule's outrule selected. The link is the raw href,
     * relative to netHeadUrl; the video type is the title's extension in lower case.
     */
    fun getEveryItem(elements: Elements, seed: SeedBankBean): ArrayList<GarleVanLinkBean> {
        val list = ArrayList<GarleVanLinkBean>()
        for (element in elements) {
            val title = element.select(seed.linktitle).text()
            list.add(
                GarleVanLinkBean(
                    element.select(".type").text(),
                    title,
                    element.select(seed.linkadress).attr("href"),
                    title.substringAfterLast('.', "").lowercase(),
                    element.select(".size").text(),
                    element.select(".date").text()
                )
            )
        }
        return list
    }

    /** The download addresses of a detail page: the hrefs of the rule's netLinkLabelOut anchors. */
    fun getNetLinkAddress(url: String, seed: SeedBankBean): List<String> {
        return getHtmlContent(url, seed.title).select(seed.netLinkLabelOut).map { it.attr("href") }
    }
}
