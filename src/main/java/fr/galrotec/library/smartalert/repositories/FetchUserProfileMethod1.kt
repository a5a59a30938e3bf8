/*
 * Declares an empty class whose constructor is visible only inside this module.
 */
package fr.galrotec.library.smartalert.repositories

class FetchUserProfileMethod1 internal constructor()
