/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.bramero.mobile.services.api.retrofit.interfaces;

public class RetrofitGoogleInterface {

}
