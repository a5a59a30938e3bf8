/*
 * Outcomes of checking a manual unlock form: success, or which of brand and code is missing.
 */
package fr.galrotec.domain.booking.micromobility.unlock.models

sealed class ManualUnlockFormResult {
    object Success : ManualUnlockFormResult()
    object BrandMissing : ManualUnlockFormResult()
    object CodeMissing : ManualUnlockFormResult()
    object BrandAndCodeMissing : ManualUnlockFormResult()
}
