/*
 * Use case contract with no parameters whose result is the around-me menu.
 */
package fr.galrotec.domain.aroundme.usecase;

import fr.galrotec.domain.aroundme.model.MenuAroundMe;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface GetAroundMeMenuUseCase extends UseCaseNoParams<MenuAroundMe> {
}
