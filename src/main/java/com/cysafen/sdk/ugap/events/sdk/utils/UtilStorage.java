/*
 * Turns a Serializable object into Java serialization bytes and back, using only in-memory
 * streams, so bytes from serialize can be given to deserialize to rebuild the object graph.
 */
package com.cysafen.sdk.ugap.events.sdk.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class UtilStorage {


    public UtilStorage() {
    }

    /**
     * Deserialize byte array to an OBJECT.
     */
    public static <OBJECT> OBJECT deserialize(byte[] bytes) throws IOException,
            ClassNotFoundException {
        // A truncated array, or one that is not a serialization stream, fails with an IOException
        // from the constructor or readObject.
        ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
        ObjectInputStream objectStream = new ObjectInputStream(byteStream);
        // The cast is unchecked, so a wrong type surfaces as a ClassCastException where the caller
        // assigns the result.
        return (OBJECT) objectStream.readObject();
    }

    /**
     * Convert a serializable object to a byte array.
     */
    public static byte[] serialize(Serializable serializable) throws IOException {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
        objectStream.writeObject(serializable);
        return byteStream.toByteArray();
    }
}
