/*
 * SIM preferences for calling, compared by value across all four settings.
 */
package com.app.callcenter.bean

class SimCallConfig {
    // 首选sim卡 0 卡1 1 卡2 默认 -1
    var defaultSimIndex: Int = -1

    // 卡1号码
    var simCard1Number: String = ""

    // 卡2号码
    var simCard2Number: String = ""

    // 是否开启自动切换SIM卡
    var autoSwitchSim: Boolean = false

    /**
     * Returns true only when other is a SimCallConfig and the slot index, both card numbers and
     * the auto-switch flag all match.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is SimCallConfig) {
            return false
        }
        if (defaultSimIndex != other.defaultSimIndex) {
            return false
        }
        if (simCard1Number != other.simCard1Number) {
            return false
        }
        if (simCard2Number != other.simCard2Number) {
            return false
        }
        return if (autoSwitchSim != other.autoSwitchSim) {
            false
        } else true
    }

    /**
     * Combines the same four fields that equals checks, using 31 as the multiplier, so equal
     * configs get equal hashes; defaultSimIndex -1 adds -1 × 31³ = -29791.
     */
    override fun hashCode(): Int {
        var result = defaultSimIndex
        result = 31 * result + simCard1Number.hashCode()
        result = 31 * result + simCard2Number.hashCode()
        result = 31 * result + autoSwitchSim.hashCode()
        return result
    }
}
