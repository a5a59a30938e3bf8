/*
 * Declares an empty class whose constructor is visible only inside this module.
 */
package fr.galrotec.library.smartalert.repositories

class FetchLatestTermsVersionMethod1 internal constructor()
