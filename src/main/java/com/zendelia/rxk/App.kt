package com.zendelia.rxk

import android.app.Application
import app.config.OssConfig
import app.socket.SocketConfig
import app.token.TokenCache
import com.app.callcenter.floating.FloatingWindowHelper
import com.app.callcenter.ui.call.CallLauncher
import com.app.callcenter.service.CallCenterServiceImpl
import com.app.common.util.ProviderService
import com.app.common.util.serviceCache
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import com.zendelia.rxk.service.AppServiceImpl
import net.ApiClient
import provider.AppService
import user.UserManager

/**
 * Sets up, before any screen, what the code reads: storage, Blankj's Utils, the service providers
 * and the network layer.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // MMKV has to be initialized before any MMKV instance is opened, so this stays first.
        MMKV.initialize(this)
        Utils.init(this)
        // Both providers are registered here, before any screen can ask serviceCache for them.
        serviceCache()[ProviderService::class.java] = CallCenterServiceImpl()
        serviceCache()[AppService::class.java] = AppServiceImpl()
        // The backend's address is a setting: the system property rxk.api.baseUrl, else the
        // api_base_url string.
        ApiClient.setBaseUrl(System.getProperty("rxk.api.baseUrl") ?: getString(R.string.api_base_url))
            .addInterceptor2 { chain ->
                val token = TokenCache.get()
                // The token is read for every request, so one saved after login applies without
                // rebuilding the client. A null or empty token sends the request unchanged.
                val request = chain.request()
                chain.proceed(if (token.isNullOrEmpty()) request else request.newBuilder().header("Authorization", "Bearer $token").build())
            }
        // The push socket's address, key and iv: the system properties rxk.socket.*, else the strings.
        SocketConfig.set(
            System.getProperty("rxk.socket.url") ?: getString(R.string.socket_url),
            System.getProperty("rxk.socket.key") ?: getString(R.string.socket_key),
            System.getProperty("rxk.socket.iv") ?: getString(R.string.socket_iv)
        )
        // The soft phone's floating status icon follows the screens of a signed-in user.
        FloatingWindowHelper.init(this)
        // The callback answers true only while UserManager holds user info, that is, for a
        // signed-in user.
        CallLauncher.setCallback { UserManager.getUserInfo() != null }
        // The object storage's endpoint and bucket: the system properties rxk.oss.*, else the strings.
        OssConfig.set(
            System.getProperty("rxk.oss.endpoint") ?: getString(R.string.oss_endpoint),
            System.getProperty("rxk.oss.bucket") ?: getString(R.string.oss_bucket)
        )
    }
}
