// Stand-in for TileView 1.x's com.qozix.layouts.TranslationLayout (com.qozix:tileview, not served): a layout whose
// children sit at their own translation; the members the older app calls.
package com.qozix.layouts;

import android.content.Context;
import android.widget.FrameLayout;

public class TranslationLayout extends FrameLayout {

    public TranslationLayout(Context context) {
        super(context);
    }
}
