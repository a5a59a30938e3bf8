/*
 * Builds LineSituationDetailsMapper objects for Dagger from a DisruptionsDetailsMapper supplied by
 * a Provider. create wraps the provider once. Each get call asks the provider for a mapper and
 * passes it to newInstance, which runs the constructor. newInstance can also be called directly
 * with a mapper already in hand, skipping the provider.
 */
package fr.galrotec.feature.traffic.mappers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.transit.converters.DisruptionsDetailsMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LineSituationDetailsMapper_Factory implements Factory<LineSituationDetailsMapper> {
  private final Provider<DisruptionsDetailsMapper> disruptionsDetailsMapperProvider;

  private LineSituationDetailsMapper_Factory(
      Provider<DisruptionsDetailsMapper> disruptionsDetailsMapperProvider) {
    this.disruptionsDetailsMapperProvider = disruptionsDetailsMapperProvider;
  }

  @Override
  public LineSituationDetailsMapper get() {
    // Nothing is cached here, so a second get builds a second LineSituationDetailsMapper even if
    // the provider returns the same dependency.
    return newInstance(disruptionsDetailsMapperProvider.get());
  }

  public static LineSituationDetailsMapper_Factory create(
      Provider<DisruptionsDetailsMapper> disruptionsDetailsMapperProvider) {
    return new LineSituationDetailsMapper_Factory(disruptionsDetailsMapperProvider);
  }

  public static LineSituationDetailsMapper newInstance(
      DisruptionsDetailsMapper disruptionsDetailsMapper) {
    return new LineSituationDetailsMapper(disruptionsDetailsMapper);
  }
}
