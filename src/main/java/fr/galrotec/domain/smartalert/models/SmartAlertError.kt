/*
 * Two failure kinds, consent and ID token, thrown as Throwables; the sealed parent lets a `when`
 * cover both without an else branch.
 */
package fr.galrotec.domain.smartalert.models

sealed class SmartAlertError : Throwable() {
    class UserConsentError : SmartAlertError()
    class IdTokenError : SmartAlertError()
}
