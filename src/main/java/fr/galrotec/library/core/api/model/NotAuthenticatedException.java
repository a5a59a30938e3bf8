package fr.galrotec.library.core.api.model;

import java.io.IOException;

/**
 * A specific exception thrown when the request is not authenticated
 */
public final class NotAuthenticatedException extends IOException {
}
