package com.zendelia.linphone

import android.content.Context
import java.io.File

/**
 * LinPhone core 的配置文件路径（应用私有目录）
 */
class CorePreferences(private val context: Context) {
    private val dir: String get() = context.filesDir.absolutePath

    val configPath: String get() = "$dir/.linphonerc"

    val factoryConfigPath: String get() = "$dir/linphonerc"

    val configXmlPath: String get() = "$dir/assistant_default_values"

    /**
     * prepareConfigFiles does not create this one.
     */
    val userCertificatesPath: String get() = "$dir/user-certs"

    /** Creates the configuration files the core reads, empty the first time. */
    fun prepareConfigFiles() {
        for (path in listOf(configPath, factoryConfigPath, configXmlPath)) {
            // createNewFile leaves an existing file alone, so settings the core already wrote
            // survive each call.
            File(path).apply { parentFile?.mkdirs() }.createNewFile()
        }
    }
}
