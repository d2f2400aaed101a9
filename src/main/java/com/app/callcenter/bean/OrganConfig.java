/*
 * Holds one int organisation setting with a getter and a setter; as a primitive it reads as 0
 * until set and is never null.
 */
package com.app.callcenter.bean;

public final class OrganConfig {
    private int allowAppOwnCall;

    public final int getAllowAppOwnCall() {
        return this.allowAppOwnCall;
    }

    public final void setAllowAppOwnCall(int allowAppOwnCall) {
        this.allowAppOwnCall = allowAppOwnCall;
    }
}
