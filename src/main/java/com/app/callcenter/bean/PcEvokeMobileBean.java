/*
 * Mutable pair of Integer settings, currentEvokeSwitch and pcEvokeMobileSet. Both are boxed, so
 * either may be null and must be checked before unboxing into an int.
 */
package com.app.callcenter.bean;

public final class PcEvokeMobileBean {
    private Integer currentEvokeSwitch;
    private Integer pcEvokeMobileSet;

    public final Integer getCurrentEvokeSwitch() {
        return this.currentEvokeSwitch;
    }

    public final Integer getPcEvokeMobileSet() {
        return this.pcEvokeMobileSet;
    }

    public final void setCurrentEvokeSwitch(Integer currentEvokeSwitch) {
        this.currentEvokeSwitch = currentEvokeSwitch;
    }

    public final void setPcEvokeMobileSet(Integer pcEvokeMobileSet) {
        this.pcEvokeMobileSet = pcEvokeMobileSet;
    }
}
