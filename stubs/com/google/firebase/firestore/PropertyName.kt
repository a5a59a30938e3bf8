// Stand-in for Firebase Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry): names the document field a property maps to.
package com.google.firebase.firestore

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class PropertyName(val value: String)
