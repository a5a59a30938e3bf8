package fr.galrotec.domain.smartalert.usecases;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Get the necessary permissions needed to let the user optin the Smart Alert program
 *
 * @return a list of permissions
 */
public interface SmartAlertGetNecessaryPermissionsUseCase {
    @NotNull List<String> invoke();
}
