/*
 * Wraps an upload result in an EventBusMessage built with the constant 40004.
 */
package com.app.callcenter.bean

import com.app.base.bean.EventBusMessage

class UploadAudioMessage(content: UploadAudioMessageContent) : EventBusMessage<UploadAudioMessageContent>(40004, content)
