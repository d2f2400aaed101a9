package session

import android.content.Intent
import app.socket.SocketManager
import app.token.TokenCache
import com.blankj.utilcode.util.Utils
import com.zendelia.rxk.ui.login.LoginActivity
import user.UserManager

/**
 * The session's lifecycle around the API calls of SessionRepository: what starts once the user is
 * known, and what ends at logout.
 */
object SessionManager {

    /** The user info of the new session is saved: its push socket can connect. */
    fun onUserInfoLoaded() {
        SocketManager.connect()
    }

    /** Forgets the token and the user and returns to the login screen, closing every other one. */
    fun logout() {
        // The socket closes before the token and user are cleared.
        SocketManager.disconnect()
        TokenCache.save(null)
        UserManager.saveUserInfo(null)
        val app = Utils.getApp()
        // The application context has no task, so NEW_TASK is required, and CLEAR_TASK removes
        // every screen left behind.
        app.startActivity(Intent(app, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
