/*
 * Gives read and write access to the map's locale as a non-null Locale.
 */
package com.calvevel.map.base.domain.repository;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public interface MapLocaleRepository {

  @NotNull
  Locale getMapLocale();

  void setMapLocale(@NotNull Locale locale);
}
