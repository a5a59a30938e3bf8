package fr.bramero.mobile.bo.oym.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * A pedestrian route as the OnYourMap routing service answers it in XML: its summary (length, time, bounding box),
 * its geometry (the polyline) and its instructions.
 */
@Root(name = "route", strict = false)
public class Route {

    @Element(name = "summary", required = false)
    private Summary summary;

    @Element(name = "geometry", required = false)
    private Geometry geometry;

    @ElementList(name = "instructions", entry = "instruction", required = false)
    private List<Instruction> instructions;

    public Summary getSummary() {
        return summary;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public List<Instruction> getInstructions() {
        return instructions;
    }
}
