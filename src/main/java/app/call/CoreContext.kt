package app.call

import android.content.Context

import org.linphone.core.Core

/**
 * 调用LinPhoneSDK 的上下文组件
 */
class CoreContext(val context: Context, val core: Core)
