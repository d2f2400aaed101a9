/*
 * Holds one public static int id for a rotation animation; the private constructor prevents
 * instances.
 */
package com.app.callcenter;

public final class R$anim {
    public static int animation_rotate = 2130771980;

    private R$anim() { }
}
