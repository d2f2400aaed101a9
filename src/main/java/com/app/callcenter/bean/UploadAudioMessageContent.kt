/*
 * The outcome of an upload: id is fixed, while success and message stay mutable.
 */
package com.app.callcenter.bean

class UploadAudioMessageContent(val id:String, var success:Boolean,var message:String)
