/*
 * Wraps the session API calls for login, logout, tenant listing and selection, and user info. Each
 * call is forwarded to a lazily created ApiService, and its result is returned.
 */
package app.session

import com.zendelia.rxk.net.ApiService
import net.ApiClient

/**
 * 会话相关数据仓库：封装登录、退出登录、获取租户、获取用户信息等接口调用。
 */
class SessionRepository {
    private val apiService: ApiService by lazy {
        ApiClient.createService(ApiService::class.java)
    }

    /**
     * Both modes send rememberMe and clientType APP. Mobile mode sends account and secret as
     * mobile and code with grant type MOBILE; otherwise they go as username and password with
     * PASSWORD.
     */
    suspend fun login(account: String, secret: String, byMobile: Boolean) = run {
        val body = mutableMapOf<String, Any>(
            "rememberMe" to true,
            "clientType" to "APP"
        )
        if (byMobile) {
            body["mobile"] = account
            body["code"] = secret
            body["grantType"] = "MOBILE"
        } else {
            body["username"] = account
            body["password"] = secret
            body["grantType"] = "PASSWORD"
        }
        apiService.login(body)
    }

    suspend fun logout() = apiService.logout(mutableMapOf())

    suspend fun getTenantList() = apiService.tenantList(mutableMapOf())

    suspend fun chooseTenant(tenantId: String) = apiService.chooseTenant(tenantId)

    suspend fun getUserInfo() = apiService.userInfo()
}
