/*
 * Declares an empty public class that only code inside this module can instantiate.
 */
package fr.galrotec.library.smartalert.repositories

class RegisterMethod internal constructor()
