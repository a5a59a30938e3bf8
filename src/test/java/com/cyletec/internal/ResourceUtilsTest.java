/*
 * Checks that reading a path absent from the class path gives an empty string instead of failing.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Reading class path resources as text. */
public class ResourceUtilsTest {

    @Test
    public void missingResourceReadsAsEmptyString() {
        assertEquals("", ResourceUtils.readResourceAsString("no/such/resource.json"));
    }
}
