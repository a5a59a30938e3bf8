/*
 * Answers whether a given java.util.Locale is supported.
 */
package com.elrotor.domain.locale;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public interface LocalesRepository {
    boolean isLocaleSupported(@NotNull Locale locale);
}
