/*
 * An empty class that declares no fields or methods.
 */
package fr.bramero.mobile.data.models.userdata;

@SuppressWarnings({"unused", "WeakerAccess"})
public class Device {

}
