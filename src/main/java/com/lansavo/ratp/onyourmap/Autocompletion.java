package com.lansavo.ratp.onyourmap;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** The place service's autocompletion answer: &lt;autocompletion&gt; and its &lt;suggest&gt; entries. */
@Root(name = "autocompletion", strict = false)
public class Autocompletion {

    @ElementList(entry = "suggest", inline = true, required = false)
    private List<Suggest> suggests = new ArrayList<>();

    public List<Suggest> getSuggests() {
        return suggests;
    }
}
