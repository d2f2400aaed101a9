package app.token

import app.asset.KvStore

/**
 * The token the backend issued at login or tenant switch, kept in KvStore so it outlives the
 * process; ApiClient's interceptor sends it with every request.
 */
object TokenCache {
    private const val KEY_TOKEN = "key_access_token"

    /** Saves the token, or forgets it when null or empty. */
    fun save(token: String?) {
        // An empty token is removed rather than stored, so get never returns an empty token saved
        // here.
        if (token.isNullOrEmpty()) KvStore.remove(KEY_TOKEN) else KvStore.encode(KEY_TOKEN, token)
    }

    fun get(): String? = KvStore.decodeString(KEY_TOKEN)
}
