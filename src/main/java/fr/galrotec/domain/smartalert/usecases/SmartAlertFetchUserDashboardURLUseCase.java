/*
 * Declares a use-case type that specializes UseCaseNoParams with the Android Uri type.
 */
package fr.galrotec.domain.smartalert.usecases;

import android.net.Uri;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface SmartAlertFetchUserDashboardURLUseCase extends UseCaseNoParams<Uri> { }
