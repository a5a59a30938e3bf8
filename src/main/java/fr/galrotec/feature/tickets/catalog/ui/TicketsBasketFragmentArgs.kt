/*
 * Converts the basket screen's two arguments, a boolean flag and a non-null string code, between a
 * Bundle or SavedStateHandle and one typed value. toBundle and toSavedStateHandle write both
 * values under the keys "isDemat" and "articleCodeId", and fromBundle and fromSavedStateHandle
 * read them back under the same keys, so the key strings must match on both sides. Neither reader
 * has a default for either argument: a missing key, or a null string, ends in
 * IllegalArgumentException.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TicketsBasketFragmentArgs(
    val isDemat: Boolean,
    val articleCodeId: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Both fields are always written, so a round trip through fromBundle never reaches its
        // missing-key branches.
        result.putBoolean("isDemat", this.isDemat)
        result.putString("articleCodeId", this.articleCodeId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The handle stores the Boolean boxed, which is why fromSavedStateHandle reads it back as
        // Boolean? and null-checks it.
        result["isDemat"] = this.isDemat
        result["articleCodeId"] = this.articleCodeId
        return result
    }

    companion object {
        @JvmStatic
                fun fromBundle(bundle: Bundle): TicketsBasketFragmentArgs {
                        // The class loader is set before any value is read, because the bundle
                        // uses it when its contents are unparcelled.
                        bundle.classLoader = TicketsBasketFragmentArgs::class.java.classLoader
                        val __isDemat : Boolean
                                if (bundle.containsKey("isDemat")) {
                                        // getBoolean returns false for an absent key, so this
                                        // containsKey check is what makes the argument required
                                        // instead of silently false.
                                        __isDemat = bundle.getBoolean("isDemat")
                                    } else {
                                            throw IllegalArgumentException("Required argument \"isDemat\" is missing and does not have an android:defaultValue")
                                }
                            val __articleCodeId : String
                                if (bundle.containsKey("articleCodeId")) {
                                        // A key that is present but mapped to null makes getString
                                        // return null, and the elvis turns that into an exception
                                        // so the non-null field is never built from null.
                                        __articleCodeId = bundle.getString("articleCodeId") ?:
                                    throw IllegalArgumentException("Argument \"articleCodeId\" is marked as non-null but was passed a null value.")
                                    } else {
                                            throw IllegalArgumentException("Required argument \"articleCodeId\" is missing and does not have an android:defaultValue")
                                }
                            return TicketsBasketFragmentArgs(
                                    __isDemat
, 
                                    __articleCodeId
                                        )
                                    }
        
        @JvmStatic
                fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                        TicketsBasketFragmentArgs {
                                // Declared nullable because the handle's get returns a nullable
                                // value; the explicit null check below narrows it to Boolean for
                                // the constructor.
                                val __isDemat : Boolean?
                                                if (savedStateHandle.contains("isDemat")) {
                                                        __isDemat = savedStateHandle["isDemat"]
                                                        if (__isDemat == null) {
                                                                throw IllegalArgumentException("Argument \"isDemat\" of type boolean does not support null values")
                                                                }
                                                            } else {
                                                                    throw IllegalArgumentException("Required argument \"isDemat\" is missing and does not have an android:defaultValue")
                                                }
                                            val __articleCodeId : String?
                                                            if (savedStateHandle.contains("articleCodeId")) {
                                                                        __articleCodeId = savedStateHandle["articleCodeId"]
                                                                        if (__articleCodeId == null) {
                                                                                throw IllegalArgumentException("Argument \"articleCodeId\" is marked as non-null but was passed a null value")
                                                                            }
                                                                        } else {
                                                                                throw IllegalArgumentException("Required argument \"articleCodeId\" is missing and does not have an android:defaultValue")
                                                                }
                                                            // Both locals are smart-cast to non-null here, since
                                                            // each branch above either assigned a checked
                                                            // non-null value or threw.
                                                            return TicketsBasketFragmentArgs(__isDemat, __articleCodeId)
                                                            }
                                                    }
}
