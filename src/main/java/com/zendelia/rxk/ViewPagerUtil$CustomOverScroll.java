/*
 * Lets a fixed scroll duration replace whatever duration the caller asks for. While duration is
 * positive, both startScroll overloads use it; otherwise each falls back to the base OverScroller
 * behaviour.
 */
package com.zendelia.rxk;

import android.content.Context;
import android.widget.OverScroller;

class ViewPagerUtil$CustomOverScroll extends OverScroller {
    /**
     * -1 means no override; zero or any negative value also disables it.
     */
    public int duration = -1;

    public ViewPagerUtil$CustomOverScroll(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        if (duration > 0) {
            super.startScroll(startX, startY, dx, dy, duration);
        } else {
            super.startScroll(startX, startY, dx, dy);
        }
    }

    /**
     * The field wins over the argument: with duration set to 600, a call asking for 250 ms scrolls
     * for 600 ms.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        if (this.duration > 0) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        } else {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
