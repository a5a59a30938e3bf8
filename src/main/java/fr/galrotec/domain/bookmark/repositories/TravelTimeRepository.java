package fr.galrotec.domain.bookmark.repositories;

import kotlin.time.Duration;

import org.jetbrains.annotations.Nullable;

public interface TravelTimeRepository {

    /**
     * All methods accept a null key, and get may return null.
     */
    @Nullable
    Duration get_LV8wdWc(@Nullable Integer num);

    void set_HG0u8IE(@Nullable Integer num, long duration);

    boolean isMissingOrStale(@Nullable Integer num);

    void remove(@Nullable Integer num);
}
