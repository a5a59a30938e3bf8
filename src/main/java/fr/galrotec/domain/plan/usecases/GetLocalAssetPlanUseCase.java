/*
 * Declares a use case that takes a String and yields a File.
 */
package fr.galrotec.domain.plan.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import java.io.File;

public interface GetLocalAssetPlanUseCase extends UseCaseWithParams<String, File> {
}
