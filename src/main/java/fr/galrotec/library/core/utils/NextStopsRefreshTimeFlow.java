/*
 * Runtime-retained javax.inject qualifier that tells one binding apart from others of the same
 * type.
 */
package fr.galrotec.library.core.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface NextStopsRefreshTimeFlow {
}
