package user

import app.asset.KvStore
import com.app.common.bean.UserInfoBean
import com.blankj.utilcode.util.GsonUtils

/**
 * The signed-in user, kept in memory and in KvStore so it outlives the process.
 */
object UserManager {
    private const val KEY_USER_INFO = "key_user_info"
    private const val KEY_SEA_ID = "key_sea_id"
    private var cached: UserInfoBean? = null

    fun getUserInfo(): UserInfoBean? {
        // A stored user is read once and then served from memory, but while nothing is stored
        // every call reads KvStore again.
        if (cached == null) {
            val json = KvStore.decodeString(KEY_USER_INFO)
            if (!json.isNullOrEmpty()) cached = GsonUtils.fromJson(json, UserInfoBean::class.java)
        }
        return cached
    }

    /** Saves the user, or forgets it when null. */
    fun saveUserInfo(userInfo: UserInfoBean?) {
        // Memory and storage change together, so saving null leaves getUserInfo returning null
        // from then on.
        cached = userInfo
        if (userInfo == null) KvStore.remove(KEY_USER_INFO) else KvStore.encode(KEY_USER_INFO, GsonUtils.toJson(userInfo))
    }

    fun getUserId(): String? = getUserInfo()?.id

    /** The public sea the user's customers are returned to. */
    fun getSeaId(): String? = KvStore.decodeString(KEY_SEA_ID)
}
