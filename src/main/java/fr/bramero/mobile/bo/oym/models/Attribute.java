package fr.bramero.mobile.bo.oym.models;

import org.simpleframework.xml.Root;

/** One key/value attribute of a route instruction (the key is one of InstructionKey's). */
@Root(name = "attribute", strict = false)
public class Attribute {

    @org.simpleframework.xml.Attribute(name = "key", required = false)
    private String key;

    @org.simpleframework.xml.Attribute(name = "value", required = false)
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
