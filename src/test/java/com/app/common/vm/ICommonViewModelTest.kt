/*
 * Checks how ICommonViewModel.launch maps a request's outcome onto its success and error
 * callbacks. run launches the block on a bare subclass with false as the first argument, then
 * idles the main looper so the work and callbacks finish before the asserts. data and failure hold
 * what each callback got and start null for every test. The cases are the success code, another
 * server code with its message, a null message, and two network exceptions mapped to CLIENT_ERROR.
 */
package com.app.common.vm

import android.os.Looper
import com.app.common.bean.BaseBean
import com.app.common.bean.ServerResponseCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ConnectException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class ICommonViewModelTest {
    private class Model : ICommonViewModel()

    private var data: String? = null
    private var failure: Pair<Int, String>? = null

    private fun run(block: suspend () -> BaseBean<String>) {
        Model().launch(false, block, { data = it }, { code, msg -> failure = Pair(code, msg) })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSuccessCodeCallsSuccessWithTheData() {
        run { BaseBean(ServerResponseCode.SUCCESS.code, "ok", "客户A") }
        assertEquals("客户A", data)
        assertNull(failure)
    }

    @Test
    fun anotherCodeCallsErrorWithTheServersMessage() {
        run { BaseBean(600, "客户已被领取", "") }
        assertNull(data)
        assertEquals(Pair(600, "客户已被领取"), failure)
    }

    @Test
    fun aMissingMessageGivesTheDefaultText() {
        run { BaseBean(500, null, "") }
        assertEquals(Pair(500, "服务端请求错误"), failure)
    }

    @Test
    fun anUnknownHostGivesTheClientErrorAndItsMessage() {
        run { throw UnknownHostException("api.example") }
        assertEquals(Pair(ServerResponseCode.CLIENT_ERROR.code, "找不到服务器地址"), failure)
    }

    /**
     * ConnectException extends SocketException, so this case checks that it gets its own message
     * rather than the one for other socket errors.
     */
    @Test
    fun aRefusedConnectionIsNotTakenForAPlainSocketError() {
        run { throw ConnectException("refused") }
        assertEquals(Pair(ServerResponseCode.CLIENT_ERROR.code, "无法连接到服务器"), failure)
    }
}
