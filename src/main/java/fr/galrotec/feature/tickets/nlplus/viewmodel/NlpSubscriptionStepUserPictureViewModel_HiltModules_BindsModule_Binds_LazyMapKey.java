package fr.galrotec.feature.tickets.nlplus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NlpSubscriptionStepUserPictureViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The lazy class key finds the view model by this string, so it must name the class exactly.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepUserPictureViewModel";

  @KeepFieldType
  static NlpSubscriptionStepUserPictureViewModel nlpSubscriptionStepUserPictureViewModel;
}
