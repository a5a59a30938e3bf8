package fr.bramero.mobile.bo.oym.models;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/** One instruction of a route: its length in kilometres and its attributes (keys of InstructionKey). */
@Root(name = "instruction", strict = false)
public class Instruction {

    @Attribute(name = "length", required = false)
    private double length;

    @ElementList(entry = "attribute", inline = true, required = false)
    private List<fr.bramero.mobile.bo.oym.models.Attribute> attributes;

    public double getLength() {
        return length;
    }

    public List<fr.bramero.mobile.bo.oym.models.Attribute> getAttributes() {
        return attributes;
    }
}
