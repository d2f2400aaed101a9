/*
 * Read-only pairing of a follow-up user's id and name.
 */
package com.zendelia.rxk.bean

class FollowUserBean(
    val userId: String,
    val userName: String
)
