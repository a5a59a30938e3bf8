package fr.galrotec.library.advertising.domain.repository;

import fr.galrotec.library.advertising.domain.model.AdConfig;
import fr.galrotec.library.advertising.domain.model.AdIdentifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents the advertising config repository
 */
public interface AdsConfigRepository {

  /**
   * Retrieves the advertising config for a given ad identifier
   * @return advertising config or null if there is no ad for this identifier
   */
  public @Nullable AdConfig getAdConfig(@NotNull AdIdentifier adIdentifier);
}
