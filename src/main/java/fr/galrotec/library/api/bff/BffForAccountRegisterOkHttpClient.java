package fr.galrotec.library.api.bff;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

/**
 * Annotation used for injecting a {@link okhttp3.OkHttpClient} with Bff configuration and
 * a custom authenticator.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface BffForAccountRegisterOkHttpClient {}
