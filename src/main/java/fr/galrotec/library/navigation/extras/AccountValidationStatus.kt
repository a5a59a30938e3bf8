package fr.galrotec.library.navigation.extras

/**
 * Not Parcelable itself; Parcelize writes it as an enum inside AccountValidationExtras.
 */
enum class AccountValidationStatus {
    /**
     * On attend le mail de validation.
     */
    PendingEmail,

    /**
     * Le mail de validation est attendu, dans le délai imparti.
     */
    PendingEmailInTime,

    /**
     * Le mail a été validé.
     */
    EmailValidated

}
