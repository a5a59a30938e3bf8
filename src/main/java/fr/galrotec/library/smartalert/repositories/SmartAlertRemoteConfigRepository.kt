/*
 * Gives the terms-and-conditions configuration wrapped in a Result, which callers check for
 * failure.
 */
package fr.galrotec.library.smartalert.repositories

import fr.galrotec.library.smartalert.models.TermsAndConditionsConfiguration

interface SmartAlertRemoteConfigRepository {
    fun getTermsAndConditionsConfiguration(): Result<TermsAndConditionsConfiguration>
}
