package fr.galrotec.library.smartalert.repositories;

import org.jetbrains.annotations.NotNull;

public interface SmartAlertRemoteConfigRepository {
  /**
   * Declared as Object and never null, so callers get no compile-time type for the result.
   */
  @NotNull
  Object getTermsAndConditionsConfiguration_d1pmJ48();
}
