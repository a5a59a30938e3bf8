package fr.galrotec.library.api.bff;

import org.jetbrains.annotations.NotNull;

/**
 * Every getter is declared non-null. An implementation must return a value for each environment,
 * even one not in use.
 */
public interface BffEnvConfig {

  /**
   * Bff api key to use depending on current env: staging/production/stub
   */
  @NotNull
  String getBffApiKey();

  /**
   * Bff url to use depending on current env: staging/production/stub
   */
  @NotNull
  String getBffBaseUrl();

  /**
   * The prod, staging and stubs pairs below are the sources that getBffApiKey and getBffBaseUrl
   * choose between.
   */
  @NotNull
  String getAppVersionName();

  @NotNull
  String getProdBffApiKey();

  @NotNull
  String getProdBffBaseUrl();

  @NotNull
  String getStagingBffApiKey();

  @NotNull
  String getStagingBffBaseUrl();

  @NotNull
  String getStubsBffApiKey();

  @NotNull
  String getStubsBffBaseUrl();

  @NotNull
  String getUserAgent();
}
