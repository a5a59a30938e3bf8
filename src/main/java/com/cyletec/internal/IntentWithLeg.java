/*
 * Room result class that loads a journey intent leg together with the transit details row whose
 * legIntentId matches the intent's id.
 */
package com.cyletec.internal;

import androidx.room.Embedded;
import androidx.room.Relation;

public class IntentWithLeg {

    /**
     * Room creates the object with this constructor and then fills both fields through the
     * setters.
     */
    public IntentWithLeg() {
    }

    public JourneyIntentLegEntity getIntent() {
        return intent;
    }

    public TransitDetailsEntity getLeg() {
        return leg;
    }

    public void setIntent(final JourneyIntentLegEntity intent) {
        this.intent = intent;
    }

    public void setLeg(final TransitDetailsEntity leg) {
        this.leg = leg;
    }

    @Embedded
    private JourneyIntentLegEntity intent;
    @Relation(parentColumn = "id", entityColumn = "legIntentId", entity = TransitDetailsEntity.class)
    private TransitDetailsEntity leg;

}
