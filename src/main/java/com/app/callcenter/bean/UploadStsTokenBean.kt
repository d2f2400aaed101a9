/*
 * An immutable value holding temporary credentials and their expiration as plain strings.
 */
package com.app.callcenter.bean

data class UploadStsTokenBean(
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
    val expiration: String
)
