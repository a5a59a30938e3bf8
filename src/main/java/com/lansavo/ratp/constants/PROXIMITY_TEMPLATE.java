/*
 * Pairs each next-departure row template with its block number and layout resource, and builds the
 * view holder class of the same name for an inflated row. A caller inflates the layout that
 * getRessourceId returns and hands the view to getNewHolder. Several templates share a layout:
 * B3T2, B3T3 and B3T4 all use the raw-time layout, and B1T1 and B2T1 both use the minutes layout.
 */
package com.lansavo.ratp.constants;

import android.view.View;

import com.lansavo.ratp.R;
import com.lansavo.ratp.views.manager.B1T1ViewHolder;
import com.lansavo.ratp.views.manager.B1T2ViewHolder;
import com.lansavo.ratp.views.manager.B1T3ViewHolder;
import com.lansavo.ratp.views.manager.B2T1ViewHolder;
import com.lansavo.ratp.views.manager.B2T2ViewHolder;
import com.lansavo.ratp.views.manager.B2T3ViewHolder;
import com.lansavo.ratp.views.manager.B2T4ViewHolder;
import com.lansavo.ratp.views.manager.B3T1ViewHolder;
import com.lansavo.ratp.views.manager.B3T2ViewHolder;
import com.lansavo.ratp.views.manager.B3T3ViewHolder;
import com.lansavo.ratp.views.manager.B3T4ViewHolder;
import com.lansavo.ratp.views.manager.B3T5ViewHolder;
import com.lansavo.ratp.views.manager.ProximityTemplateViewManager;

/**
 * The next-departure row templates: a block (B1 to B3, blocType) and a text layout (T1 to T5), each with its layout
 * (minutes, a time, a raw text, both, or the "more" picture) and its view holder. The layouts are the same for every
 * list that shows them (the generator source).
 */
public enum PROXIMITY_TEMPLATE {
    B1T1(1, R.layout.proximity_template_min), B1T2(1, R.layout.proximity_template_time),
    B1T3(1, R.layout.proximity_template_raw),
    B2T1(2, R.layout.proximity_template_min), B2T2(2, R.layout.proximity_template_time),
    B2T3(2, R.layout.proximity_template_raw), B2T4(2, R.layout.proximity_template_more),
    B3T1(3, R.layout.proximity_template_raw_min), B3T2(3, R.layout.proximity_template_raw_time),
    B3T3(3, R.layout.proximity_template_raw_time), B3T4(3, R.layout.proximity_template_raw_time),
    B3T5(3, R.layout.proximity_template_raw);

    /**
     * The block number, 1 to 3, matching the B digit of the constant's name.
     */
    public final int blocType;
    /**
     * Private, so callers reach it only through getRessourceId.
     */
    private final int layoutId;

    PROXIMITY_TEMPLATE(int blocType, int layoutId) {
        this.blocType = blocType;
        this.layoutId = layoutId;
    }

    /**
     * Returns the template's own layout whatever generatorSourceId is passed; the argument is not
     * read.
     */
    public int getRessourceId(int generatorSourceId) {
        return layoutId;
    }

    public ProximityTemplateViewManager.ViewHolder getNewHolder(View view) {
        // Each constant maps to its own holder class. B3T5 is the default branch, so any constant
        // without a case of its own would get a B3T5ViewHolder.
        switch (this) {
            case B1T1: return new B1T1ViewHolder(this, view);
            case B1T2: return new B1T2ViewHolder(this, view);
            case B1T3: return new B1T3ViewHolder(this, view);
            case B2T1: return new B2T1ViewHolder(this, view);
            case B2T2: return new B2T2ViewHolder(this, view);
            case B2T3: return new B2T3ViewHolder(this, view);
            case B2T4: return new B2T4ViewHolder(this, view);
            case B3T1: return new B3T1ViewHolder(this, view);
            case B3T2: return new B3T2ViewHolder(this, view);
            case B3T3: return new B3T3ViewHolder(this, view);
            case B3T4: return new B3T4ViewHolder(this, view);
            default: return new B3T5ViewHolder(this, view);
        }
    }
}
