/*
 * Runtime-retained qualifier annotation that lets dependency injection distinguish bindings marked
 * with it.
 */
package fr.galrotec.domain.authentication.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface BonjourAppAuth {
}
