/*
 * Room result holding one JourneyIntentEntity row together with the IntentWithLeg rows whose
 * journeyIntentId equals its id. The list is owned by this object: the getter returns a read-only
 * view and the setter copies into it.
 */
package com.cyletec.internal;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JourneyIntentWithRelations {

    @Embedded
    private JourneyIntentEntity journeyIntent;

    @Relation(
            parentColumn = "id",
            entityColumn = "journeyIntentId",
            entity = JourneyIntentLegEntity.class)
    private final List<IntentWithLeg> relations = new ArrayList<>();

    public JourneyIntentEntity getJourneyIntent() {
        return this.journeyIntent;
    }

    public List<IntentWithLeg> getRelations() {
        return Collections.unmodifiableList(relations);
    }

    public void setJourneyIntent(JourneyIntentEntity journeyIntent) {
        this.journeyIntent = journeyIntent;
    }

    public void setRelations(List<IntentWithLeg> relations) {
        // Clears before copying so earlier entries never mix in; a null list leaves it empty.
        this.relations.clear();
        if (relations != null) {
            this.relations.addAll(relations);
        }
    }
}
