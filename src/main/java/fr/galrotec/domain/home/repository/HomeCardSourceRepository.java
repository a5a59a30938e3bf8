package fr.galrotec.domain.home.repository;

import androidx.lifecycle.LiveData;

import fr.galrotec.domain.home.models.HomeCard;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

/**
 * The info card is a single HomeCard while communication cards are a list. StateFlow variants
 * always hold a current value.
 */
public interface HomeCardSourceRepository {
    @NotNull
    LiveData<HomeCard> getInfoCardLive();

    @NotNull
    StateFlow<HomeCard> getInfoCardFlow();

    @NotNull
    StateFlow<List<HomeCard>> getCommunicationCardsFlow();

    @NotNull
    LiveData<List<HomeCard>> getCommunicationCardsLive();
}
