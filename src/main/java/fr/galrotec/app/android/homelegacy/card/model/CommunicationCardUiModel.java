package fr.galrotec.app.android.homelegacy.card.model;

import org.jetbrains.annotations.NotNull;

/**
 * A home card with a display order, a version and a non-null campaign id.
 */
public interface CommunicationCardUiModel extends HomeCardUiModel {

    int getOrder();

    long getVersion();

    @NotNull
    String getCampaignId();
}
