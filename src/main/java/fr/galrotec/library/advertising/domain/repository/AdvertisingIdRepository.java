package fr.galrotec.library.advertising.domain.repository;

import org.jetbrains.annotations.Nullable;

/**
 * Represents the ad id repository
 */
public interface AdvertisingIdRepository {

  /**
   * Retrieves the ad id, if any
   */
  @Nullable
  public String getAdvertisingId();
}
