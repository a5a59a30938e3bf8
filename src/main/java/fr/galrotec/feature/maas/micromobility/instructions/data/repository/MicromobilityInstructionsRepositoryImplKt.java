/*
 * Holds file-level constants for micromobility instructions. There is a version number of 1 for
 * each of kick scooters, bicycles without a lock and bicycles with a lock. There is also a
 * safety-guide name prefix ending in an underscore, plus five numbered step suffixes that start
 * with an underscore.
 */
package fr.galrotec.feature.maas.micromobility.instructions.data.repository;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"KotlinInternal", "KotlinInternalInJava"})
public final class MicromobilityInstructionsRepositoryImplKt {
  private static final int kickscooterVersion = 1;

  private static final int bicycleWithoutLockVersion = 1;

  private static final int bicycleWithLockVersion = 1;

  @NotNull
  private static final String guideSecuritePrefix = "guide_securite_";

  @NotNull
  private static final String guideSecurityStep1 = "_guide_securite_1";

  @NotNull
  private static final String guideSecurityStep2 = "_guide_securite_2";

  @NotNull
  private static final String guideSecurityStep3 = "_guide_securite_3";

  @NotNull
  private static final String guideSecurityStep4 = "_guide_securite_4";

  @NotNull
  private static final String guideSecurityStep5 = "_guide_securite_5";
}
