package com.calvevel.panoramic.model;

/**
 * Location of a panorama in a descriptor or a context's panos list. No caller reads it yet, so it
 * holds no field; Gson skips the JSON keys.
 */
public class PanoramicLocation {
}
