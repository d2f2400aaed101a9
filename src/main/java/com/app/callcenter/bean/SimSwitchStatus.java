/*
 * Eight SIM switch states, each with a stored index equal to its position, 0 to 7. Reordering the
 * constants keeps the stored indices but breaks that match.
 */
package com.app.callcenter.bean;

public enum SimSwitchStatus {
    CALL_AUTO_CARD_1(0),
    CALL_AUTO_CARD_2(1),
    ERROR(2),
    SWITCH(3),
    AUTHORIZATION(4),
    CALL_SWITCH_CARD_1(5),
    CALL_SWITCH_CARD_2(6),
    CALL_SYSTEM(7);

    private final int index;

    SimSwitchStatus(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
