/*
 * Immutable set of three SIM call limits; isOk reports whether all of them are positive.
 */
package com.app.callcenter.bean;

public final class SimCallLimitBean {
    private final int numberOfCallsInSixtyMinutes;
    private final int sameCallsOfSingleSimCount;
    private final int singleSimCardCallOutCount;

    /**
     * Parameters come in a different order from the field declarations: out-count, then the
     * sixty-minute count, then the same-call count.
     */
    public SimCallLimitBean(int singleSimCardCallOutCount, int numberOfCallsInSixtyMinutes,
            int sameCallsOfSingleSimCount) {
        this.singleSimCardCallOutCount = singleSimCardCallOutCount;
        this.numberOfCallsInSixtyMinutes = numberOfCallsInSixtyMinutes;
        this.sameCallsOfSingleSimCount = sameCallsOfSingleSimCount;
    }

    public final int getNumberOfCallsInSixtyMinutes() {
        return this.numberOfCallsInSixtyMinutes;
    }

    public final int getSameCallsOfSingleSimCount() {
        return this.sameCallsOfSingleSimCount;
    }

    public final int getSingleSimCardCallOutCount() {
        return this.singleSimCardCallOutCount;
    }

    /**
     * True only when all three limits are above zero. For example, (20, 5, 0) gives false, and so
     * does the (0, 0, 0) fallback from SimCallLimitInfoBean.
     */
    public final boolean isOk() {
        return this.singleSimCardCallOutCount > 0 && this.numberOfCallsInSixtyMinutes > 0 && this.sameCallsOfSingleSimCount > 0;
    }
}
