package fr.galrotec.domain.itineraries.repository;

import fr.galrotec.domain.itineraries.model.RouteModeOption;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Setting and removing only signal completion with Unit. Only the read reports failure, by
 * wrapping the saved list in a Result.
 */
public interface SavedRouteModeOptionsRepository {

    /**
     * Saves a list of options related to the user's selected travel modes.
     *
     * @param list The list of options to save.
     */
    @Nullable
    public Object setRouteModeOptions(@NotNull List<? extends RouteModeOption> list, @NotNull Continuation<? super Unit> $completion);

    /**
     * Retrieves the saved mode options from the data source.
     * @return A Result containing the list of options on success, or a failure otherwise.
     */
    @Nullable
    public Object getRouteModeOptions_IoAF18A(@NotNull Continuation<? super Result<? extends List<? extends RouteModeOption>>> $completion);

    /**
     * Clears the saved options. Completes with Unit and reports no error through its return value.
     */
    @Nullable
    public Object removeRouteModeOptions(@NotNull Continuation<? super Unit> $completion);
}
