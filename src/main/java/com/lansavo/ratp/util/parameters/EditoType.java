/*
 * Maps edito types to their string values and back through a lookup map built once from values();
 * an unknown value or null yields null.
 */
package com.lansavo.ratp.util.parameters;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum EditoType
{	
	/**
	 * Declaration order matters: getMostImportantEdito treats a lower ordinal as more important.
	 */
	NIVEAU1("niveau1"),
	ALERT("alert"), 
	EVENT("event"),      
	INFO("info");
	
	private static final Map<String, EditoType> mMap = Collections.unmodifiableMap(getMapping());
    private String value;
    
    private EditoType(String value)
    {
        this.value = value;
    }
    
    public static EditoType getTypeFromValue(String value)
    {
        return mMap.get(value);
    }
	
	private static Map<String, EditoType> getMapping()
	{
		HashMap<String, EditoType> map = new HashMap<String, EditoType>();
		for (EditoType et : EditoType.values())
		{
			map.put(et.getValue(), et);
		}
		return map;
	}

    public String getValue()
    {
        return value;
    }
}
