/*
 * Runtime-retained javax.inject qualifier that separates one injected binding from others sharing
 * its type.
 */
package fr.galrotec.library.core.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface TrafficHomeRefreshTimeFlow {
}
