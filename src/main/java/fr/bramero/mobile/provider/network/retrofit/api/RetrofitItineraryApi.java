/*
 * Declares an empty class with no fields, constructors or methods.
 */
package fr.bramero.mobile.provider.network.retrofit.api;

public class RetrofitItineraryApi {

}
