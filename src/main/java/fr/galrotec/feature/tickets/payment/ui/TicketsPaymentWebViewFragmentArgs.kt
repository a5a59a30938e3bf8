/*
 * Holds the two required string arguments of the payment WebView screen. It converts them to and
 * from a Bundle or a SavedStateHandle using the keys redirectUrl and serializedPostData. Writing
 * and reading use the same keys, so a value written by toBundle reads back unchanged through
 * fromBundle. Reading is strict: a missing key or a null value throws IllegalArgumentException,
 * and there is never a default.
 */
package fr.galrotec.feature.tickets.payment.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TicketsPaymentWebViewFragmentArgs(
    val redirectUrl: String,
    val serializedPostData: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("redirectUrl", this.redirectUrl)
        result.putString("serializedPostData", this.serializedPostData)
        return result
    }

    /**
     * Writes the same keys that fromSavedStateHandle expects, so the two round-trip.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("redirectUrl", this.redirectUrl)
        result.set("serializedPostData", this.serializedPostData)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketsPaymentWebViewFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = TicketsPaymentWebViewFragmentArgs::class.java.classLoader
            val __redirectUrl : String?
            if (bundle.containsKey("redirectUrl")) {
                __redirectUrl = bundle.getString("redirectUrl")
                if (__redirectUrl == null) {
                    throw IllegalArgumentException("Argument \"redirectUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"redirectUrl\" is missing and does not have an android:defaultValue")
            }
            val __serializedPostData : String?
            if (bundle.containsKey("serializedPostData")) {
                __serializedPostData = bundle.getString("serializedPostData")
                if (__serializedPostData == null) {
                    throw IllegalArgumentException("Argument \"serializedPostData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"serializedPostData\" is missing and does not have an android:defaultValue")
            }
            // Arguments are checked in declaration order, so when both are missing only the
            // redirectUrl error is reported.
            return TicketsPaymentWebViewFragmentArgs(__redirectUrl, __serializedPostData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketsPaymentWebViewFragmentArgs {
            val __redirectUrl : String?
            if (savedStateHandle.contains("redirectUrl")) {
                // contains has already confirmed the key, so a null here means the key holds an
                // explicit null.
                __redirectUrl = savedStateHandle["redirectUrl"]
                if (__redirectUrl == null) {
                    throw IllegalArgumentException("Argument \"redirectUrl\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"redirectUrl\" is missing and does not have an android:defaultValue")
            }
            val __serializedPostData : String?
            if (savedStateHandle.contains("serializedPostData")) {
                __serializedPostData = savedStateHandle["serializedPostData"]
                if (__serializedPostData == null) {
                    throw IllegalArgumentException("Argument \"serializedPostData\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"serializedPostData\" is missing and does not have an android:defaultValue")
            }
            return TicketsPaymentWebViewFragmentArgs(__redirectUrl, __serializedPostData)
        }
    }
}
