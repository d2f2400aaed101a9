/*
 * Holds an id and two assign switch values as strings. All three can only be read here and stay
 * null until filled.
 */
package com.zendelia.rxk.bean;

public final class StaffAssignSwitch {
    private String assignSwitch;
    private String id;
    private String selfOpenAssignSwitch;

    public final String getAssignSwitch() {
        return this.assignSwitch;
    }

    public final String getId() {
        return this.id;
    }

    public final String getSelfOpenAssignSwitch() {
        return this.selfOpenAssignSwitch;
    }

}
