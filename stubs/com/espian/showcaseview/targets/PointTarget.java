// Stand-in for ShowcaseView 4.x's com.espian.showcaseview.targets.PointTarget (not served): a fixed point.
package com.espian.showcaseview.targets;

import android.graphics.Point;

public class PointTarget implements Target {

    private final Point point;

    public PointTarget(Point point) {
        this.point = point;
    }

    @Override
    public Point getPoint() {
        return point;
    }
}
