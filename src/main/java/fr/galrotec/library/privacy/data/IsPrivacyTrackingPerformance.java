/*
 * A runtime-retained javax.inject qualifier marking the performance BooleanPreference binding, so
 * it is distinct from other BooleanPreference bindings.
 */
package fr.galrotec.library.privacy.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface IsPrivacyTrackingPerformance {
}
