package com.garlevan

import com.garlevan.comp_base.config.EnvironmentConfig
import com.garlevan.comp_base.constants.SPConstant
import com.garlevan.comp_base.error.RenovaceException
import com.garlevan.comp_base.net.AppHttpConfig
import com.garlevan.comp_base.net.NetUtil
import com.garlevan.social.dao.SplashService
import com.pince.ut.SpUtil
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class NetTest : AppTest() {
    private val signed = listOf("apiv", "app", "device", "imei", "randstr", "timestamp", "tune")

    @Test
    fun requestsCarryHeadersAndSigningParameters() {
        launch()
        val uuid = SpUtil.get(SPConstant.Config.spName).readString(SPConstant.Config.UUID)
        val sent = ArrayList<Request>()
        val client: OkHttpClient = AppHttpConfig().client().newBuilder().addInterceptor { chain ->
            sent.add(chain.request())
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build()
        client.newCall(Request.Builder().url(server.baseUrl() + "/live/x").post(FormBody.Builder().add("imei", "own").add("a", "1").build()).build()).execute()
        client.newCall(Request.Builder().url(server.baseUrl() + "/live/y?b=2").build()).execute()
        val (post, get) = sent
        for (r in sent) {
            listOf("DEVICE", "app", "v", "apiv", "OS", "TUNE", "User-Agent").forEach { assertTrue(it, !r.header(it).isNullOrEmpty()) }
            assertEquals(uuid, r.header("UUID"))
            assertEquals("209", r.header("app"))
        }
        val form = post.body as FormBody
        val names = (0 until form.size).map { form.name(it) }
        assertTrue(names.containsAll(signed + "a"))
        assertEquals("own", form.value(names.indexOf("imei"))) // a field of the request wins over the common value
        assertEquals("_sign", names.last())
        assertTrue(form.value(names.size - 1).isNotEmpty())
        val url = get.url
        assertEquals(uuid, url.queryParameter("imei"))
        assertEquals("2", url.queryParameter("b"))
        signed.forEach { assertTrue(it, !url.queryParameter(it).isNullOrEmpty()) }
        assertTrue(!url.queryParameter("_sign").isNullOrEmpty())
    }

    @Test
    fun nonOkCodeThrowsRenovaceExceptionWithMessage() {
        storeConsent()
        launch()
        waitUntil { EnvironmentConfig.HOST_URL.startsWith(server.baseUrl()) }
        val model = runBlocking { NetUtil.retrofit.create(SplashService::class.java).autoLogin(999999) }
        val e = assertThrows(RenovaceException::class.java) { model.data }
        assertEquals(401, e.code)
        assertEquals("用户不存在，请重新登录", e.message)
    }
}
