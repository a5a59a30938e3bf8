/*
 * Simple XML converter that picks the concrete SegmentDetails subclass from the node's "type"
 * attribute and hands the node back to the injected Serializer to read it; writing produces
 * nothing.
 */
package com.lansavo.ratp.bo.converter;

import fr.bramero.mobile.bo.ri.SegmentDetails;
import fr.bramero.mobile.bo.ri.TransportSegmentDetails;
import fr.bramero.mobile.bo.ri.WalkSegmentDetails;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

public class SegmentDetailsConverter implements Converter<SegmentDetails> {

	Serializer mSerializer;
	
	public SegmentDetailsConverter(Serializer serializer) {
		mSerializer = serializer;
	}
	
	@Override
	public SegmentDetails read(InputNode node) throws Exception {
		String type = node.getAttribute("type").getValue();
		if("walkSegmentDetails".equals(type)){
			return mSerializer.read(WalkSegmentDetails.class, node);
		} else if("transportSegmentDetails".equals(type)){
			return mSerializer.read(TransportSegmentDetails.class, node);
		}
		// Any other type value, including a different letter case of the two known ones, yields
		// null rather than an error.
		return null;
	}

	@Override
	public void write(OutputNode node, SegmentDetails value) throws Exception {
		// Writing is not supported, only reading
	}

}
