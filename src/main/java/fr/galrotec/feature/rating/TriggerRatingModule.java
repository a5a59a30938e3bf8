/*
 * Binds the two rating use-case interfaces to their implementation classes in the
 * SingletonComponent. Code that injects TriggerRatingUseCase or ShouldTriggerRatingEventUseCase
 * then receives the matching implementation. The @Binds methods are abstract and create no
 * objects. Each implementation must be bindable on its own, for example through an injectable
 * constructor.
 */
package fr.galrotec.feature.rating;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.feature.rating.usecase.ShouldTriggerRatingEventUseCase;
import fr.galrotec.feature.rating.usecase.TriggerRatingUseCase;
import fr.galrotec.feature.rating.usecase.impl.ShouldTriggerRatingEventUseCaseImpl;
import fr.galrotec.feature.rating.usecase.impl.TriggerRatingUseCaseImpl;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
public abstract class TriggerRatingModule {
   @Binds
   @NotNull
   public abstract TriggerRatingUseCase bindTriggerRatingUseCase$rating_release(@NotNull TriggerRatingUseCaseImpl triggerRatingUseCase);

   @Binds
   @NotNull
   public abstract ShouldTriggerRatingEventUseCase bindShouldTriggerRatingEventUseCase$rating_release(@NotNull ShouldTriggerRatingEventUseCaseImpl shouldTriggerRatingEventUseCase);
}
