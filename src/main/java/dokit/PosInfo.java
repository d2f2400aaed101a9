/*
 * Holds a floating view's orientation and a separate point for portrait and for landscape, so a
 * position saved in one orientation does not replace the other. The Points are stored as given,
 * not copied, so changing a returned Point changes the stored one.
 */
package dokit;

import android.graphics.Point;

/**
 * Where a floating view stands: its orientation (1 portrait, 2 landscape) and its point in each.
 */
public class PosInfo {
    private int orientation;
    private Point portrait;
    private Point landscape;

    public PosInfo(int orientation, Point portrait, Point landscape) {
        this.orientation = orientation;
        this.portrait = portrait;
        this.landscape = landscape;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public Point getPortrait() {
        return portrait;
    }

    public void setPortrait(Point portrait) {
        this.portrait = portrait;
    }

    public Point getLandscape() {
        return landscape;
    }

    public void setLandscape(Point landscape) {
        this.landscape = landscape;
    }
}
