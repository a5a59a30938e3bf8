/*
 * Turns a JSON array into PanoramicDescriptor objects with Gson; parseDescriptor additionally
 * requires that the array hold exactly one element.
 */
package com.calvevel.panoramic.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PanoramicGsonParser {

    public static List<PanoramicDescriptor> parse(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // PanoramicDescriptor objects rather than maps.
        Type collectionType = new TypeToken<List<PanoramicDescriptor>>(){}.getType();
        return gson.fromJson(json, collectionType);
    }

    public static PanoramicDescriptor parseDescriptor(String json) {
        List<PanoramicDescriptor> descriptors = parse(json);
        // An empty array or one with several elements throws IllegalArgumentException instead of
        // returning the first element.
        if(descriptors.size() != 1){
            throw new IllegalArgumentException("Panoramic descriptor JSON response " +
                    "should have only one panoramic element and" +
                    " currently have : "+descriptors.size());
        }
        return descriptors.get(0);
    }
}
