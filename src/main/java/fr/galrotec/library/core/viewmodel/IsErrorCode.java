package fr.galrotec.library.core.viewmodel;

/**
 *
 * Interface qui déclare qu'un type est un code d'erreur
 *
 *
 */
public interface IsErrorCode {
}
