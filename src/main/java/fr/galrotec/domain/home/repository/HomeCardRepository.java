package fr.galrotec.domain.home.repository;

import androidx.lifecycle.LiveData;

import fr.galrotec.domain.home.models.HomeCard;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes home cards both as LiveData and as a Flow, each carrying a List<HomeCard>.
 */
public interface HomeCardRepository {
    @NotNull
    LiveData<List<HomeCard>> getCardsLive();

    void refreshCommunicationCards();

    @NotNull
    Flow<List<HomeCard>> getCardsFlow();

    /**
     * Both arguments are required; the predicate is given each HomeCard and returns a Boolean.
     */
    void removeCardSource(@NotNull String key, @NotNull Function1<? super HomeCard, Boolean> predicate);
}
