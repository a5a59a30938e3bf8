/*
 * Declares the startup tracking use case as a parameterless use case that yields Unit.
 * StartupModule binds it to StartupTrackerUseCaseImpl.
 */
package fr.galrotec.app.android.startup.analytics;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

public interface StartupTrackerUseCase extends UseCaseNoParams<Unit> {
}
