/*
 * Pairs an upload's path with its name.
 */
package com.app.common.bean

class UploadBean(val path: String, val name: String)
