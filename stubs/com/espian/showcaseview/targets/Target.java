// Stand-in for ShowcaseView 4.x's com.espian.showcaseview.targets.Target (the com.espian showcase view is not served;
// the served amlcurran artifact has other packages): the point a tutorial step shows.
package com.espian.showcaseview.targets;

import android.graphics.Point;

public interface Target {
    Point getPoint();
}
