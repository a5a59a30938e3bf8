/*
 * A runtime-retained javax.inject qualifier marking the crash BooleanPreference binding, so it is
 * kept apart from other BooleanPreference bindings.
 */
package fr.galrotec.library.privacy.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface IsPrivacyTrackingCrash {
}
