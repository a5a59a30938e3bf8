/*
 * Compound view that inflates its own child layout and switches one image between two map
 * drawables depending on a boolean.
 */
package com.lansavo.ratp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lansavo.ratp.R;

public class PlanSchematicButton extends LinearLayout {

    public PlanSchematicButton(Context context) {
        super(context);
        init();
    }

    public PlanSchematicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlanSchematicButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        if (!isInEditMode()) {
            // Attaching to this layout makes the inflated views its children; in the layout editor
            // nothing is inflated, so the view stays empty there.
            LayoutInflater.from(getContext()).inflate(R.layout.plan_schematic_button,
                    this,
                    true);
        }
    }

    public void setShematic(boolean shematic) {


        // Relies on the inflated layout containing the schematic_button_img image; true shows the
        // map_metro_ferre drawable and false shows map_metro.
        if (shematic) {
            ((ImageView) findViewById(R.id.schematic_button_img)).setImageResource(R.drawable.map_metro_ferre);

        } else {

            ((ImageView) findViewById(R.id.schematic_button_img)).setImageResource(R.drawable.map_metro);
        }


    }
}
