/*
 * Shows one web page inside the app's base activity, opened through start with a title and URL
 * passed as intent extras. initWebView sets up the WebView, installs the navigation and chrome
 * clients, loads the URL and exposes JsBridge to page scripts as "android". The navigation client
 * stores each started page URL in shownUrl, which the bridge checks against the launch URL's host
 * before returning the user's certification and profile data. The same client sends links either
 * to an external app or back into this WebView and updates the title bar when a page finishes,
 * while the chrome client drives the progress bar and ties camera requests to a runtime permission
 * prompt. Back walks the web history first, and onDestroy tears the WebView down.
 */
package com.zendelia.rxk

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.viewModels

import com.app.base.databinding.BaseTitleBarBinding
import com.app.base.ui.CommonBaseActivity
import com.app.base.vm.EmptyViewModel
import com.blankj.utilcode.util.GsonUtils
import com.zendelia.rxk.databinding.ActivityWebBinding

import com.zendelia.rxk.ui.personal.AuthenticationInfoActivity
import permission.PermissionRequester
import ext.formatIdCard
import ext.formatNumber
import ext.formatPhone
import com.app.base.ext.getStringValue
import ext.toNumber
import ext.toSafeString

import user.UserManager

import app.log.LogUtil

import app.pass.repository.PassAppRepository

import net.ApiClient

class WebActivity : CommonBaseActivity<EmptyViewModel, ActivityWebBinding>() {

    /**
     * Set in onTitleBarCreated and null until then, which is why onPageFinished reaches it through
     * safe calls.
     */
    private var titleBarBinding: BaseTitleBarBinding? = null
    val pageTitle: String by lazy { intent?.getStringExtra("title").toSafeString() }
    /**
     * Both values are read lazily from the extras written by start; pageUrl is first read when
     * initWebView loads it and later serves as the reference host in getUserInfo.
     */
    val pageUrl: String by lazy { intent?.getStringExtra("url").toSafeString() }

    /** The page now shown; the bridge gives the user's data only to pages of the host this screen was opened on. */
    @Volatile
    private var shownUrl: String = ""

    override fun onViewReady(viewBinding: ActivityWebBinding) = viewBinding.initWebView()

    override fun onViewBound(viewBinding: ActivityWebBinding) = viewBinding.initListener()

    fun ActivityWebBinding.initWebView() {
            webView.settings.apply {
                // 启用 DOM 存储
                domStorageEnabled = true
                allowFileAccess = true
                webView.isHorizontalScrollBarEnabled = false
                webView.isVerticalScrollBarEnabled = false
                // 处理混合内容（HTTPS页面可加载HTTP图片等资源，不加载HTTP脚本）
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                blockNetworkImage = false
                defaultTextEncodingName = "utf-8"
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                useWideViewPort = true
                setSupportZoom(true)
                loadWithOverviewMode = true
                userAgentString = "android"
            }

            webView.webViewClient = WebViewClientImpl()
            webView.webChromeClient = ChromeClient()
            // The settings and both clients are assigned before this call, so the first load
            // already uses them.
            webView.loadUrl(pageUrl)

            // 添加JavaScript接口
            webView.addJavascriptInterface(
                JsBridge(this@WebActivity),
                "android" // JS中将通过android对象访问
            )
    }

    inner class JsBridge(private val context: Context) {
        @JavascriptInterface
        fun getUserInfo(): String {
            // 返回当前登录用户的基本信息（JSON格式）
            var map:HashMap<String,String> = HashMap()
            // Only hosts are compared, so a page on the launch host passes whatever its scheme or
            // path; any other host gets an empty JSON object.
            if (Uri.parse(shownUrl).host != Uri.parse(pageUrl).host) return GsonUtils.toJson(map)
            // If anything below throws, the exception is swallowed and the keys already added are
            // still returned.
            try {
                val it = PassAppRepository.getCertificationDetail()
                // Each certification key is copied as text and empty values are skipped; a value
                // whose toNumber().toString() gives back exactly the same text is replaced by
                // formatNumber's output, and every other value is kept as it is.
                it?.keys?.map { k -> k.toString() }?.forEach { key ->
                    val value = it.getStringValue(key)
                    if (value.isNotEmpty()) {
                        if (value.toNumber().toString() == value) {
                            map[key] = value.formatNumber().toString()
                        } else {
                            map[key] = value
                        }
                    }
                }
                val userInfo = UserManager.getUserInfo()
                val avatar: String = userInfo?.userLogo.toSafeString() // 头像地址

                val avatarUrl = if (avatar.startsWith("http")) avatar else "${ApiClient.getBaseUrl()}$avatar"
                map["avatar"] = avatarUrl
                map["phone"] = userInfo?.mobile.formatPhone()
                map["idcard"] = userInfo?.idcard.formatIdCard()
                var realName: String = userInfo?.realName.toSafeString()
                // 只保留姓名首字，其余用*代替
                if (realName.isNotEmpty() && realName.length > 1) {
                    realName = realName.substring(0, 1) + "*".repeat(realName.length - 1)
                }
                map["name"] = realName
                // The same masked value is stored under both keys, overwriting any "name" or
                // "realName" copied from the certification detail.
                map["realName"] = realName

            } catch (e: Exception) {

            }
            // The whole JSON is logged before it is returned.
            LogUtil.log(GsonUtils.toJson(map).toString())
            return GsonUtils.toJson(map)
        }

        @JavascriptInterface
        fun jumpUserInfoPage() {
            startActivity(Intent(context, AuthenticationInfoActivity::class.java))
        }
    }

    override val viewModel: EmptyViewModel by viewModels()

    override fun observeViewModel(viewModel: EmptyViewModel) {

    }

    fun ActivityWebBinding.initListener() {

    }

    /**
     * Gives the title bar its first text; onPageFinished may replace it with the page's own title.
     */
    override val titleText: String
        get() = pageTitle

    /**
     * Only URLs containing "platformapi/startApp" return true; every other URL, including
     * "web-other" ones, stays in the WebView.
     */
    fun shouldLaunchExternal(url: String): Boolean {
        // 判断链接是否交给外部应用打开
        return when {
            url.contains("platformapi/startApp") -> true
            url.contains("web-other") -> false
            else -> false
        }
    }

    inner class WebViewClientImpl : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            if (view != null) {
                // 交给另一重载判断是否外部打开或由 webView 加载
                val url = request?.url?.toString() ?: ""
                return shouldOverrideUrlLoading(view, url)
            }
            // With no WebView the navigation is reported as handled, so nothing loads.
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (shouldLaunchExternal(url)) {
                try {
                    // Parsed with the intent scheme; clearing the component makes the system
                    // choose a target by intent filters among browsable activities, and any
                    // failure is swallowed so the current page stays.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    // 尝试启动其他App
                    startActivity(intent)
                } catch (e: Exception) {

                }
            } else {
                view.loadUrl(url)
            }
            // Always true: the WebView never follows a link by itself, so in-app links are
            // reloaded explicitly through loadUrl above.
            return true
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // 证书错误时交给默认处理（取消加载）
            super.onReceivedSslError(view, handler, error)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // This runs on the UI thread while bridge methods run on a WebView thread, which is
            // why shownUrl is volatile.
            shownUrl = url
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            val webTitle = view.title
            // A null title makes the check true and sets the text to null; a title starting with
            // "http" leaves the previous text in place.
            if (webTitle?.startsWith("http") != true) {
                titleBarBinding?.titleText?.text = webTitle
            }
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            // Each resource URL is logged, then the default handling decides the response.
            LogUtil.log("======================== ${request?.url}")
            return super.shouldInterceptRequest(view, request)
        }
    }

    inner class ChromeClient : WebChromeClient() {
        override fun onPermissionRequest(request: PermissionRequest?) {
            // Only CAMERA is requested, whatever the page asked for; once it is granted, every
            // resource in the page's request is granted.
            PermissionRequester.requestPermissions(
                permissions = arrayOf(Manifest.permission.CAMERA),
                owner = this@WebActivity,
                title = "相机访问提示",
                message = "为了实现人脸识别功能，需要访问您的相机，您如果拒绝开启，将无法正常使用上述功能。",
                onGranted = {
                    request?.grant(request.resources)
                },
                onDenied = {
                    // 用户拒绝权限
                    request?.deny()
                })
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // At 100 the bar is hidden; any other value shows it at that progress.
            if (newProgress == 100) {
                binding.progressBar.visibility = View.GONE
            } else {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    override fun onBackPressed() {
        // Back steps through the WebView history first and closes the screen only when none is
        // left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack() // 返回 WebView 的上一页
        } else {
            super.onBackPressed() // 默认 Activity 返回行为
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; loading is stopped, scripts are turned off and history is
        // cleared before the WebView is destroyed.
        binding.webView.apply {
            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory()
            removeAllViews()
            destroy()
        }
    }

    override fun onTitleBarCreated(titleBinding: BaseTitleBarBinding) {
        this.titleBarBinding = titleBinding
    }

    companion object {
        /**
         * The extra keys must match those read by pageTitle and pageUrl.
         */
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
