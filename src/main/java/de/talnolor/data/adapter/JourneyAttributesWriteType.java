/*
 * Captures Attributes<Attribute> as a TypeToken; the JourneyJson copy constructor passes its
 * getType() to Gson to write "attr".
 */
package de.talnolor.data.adapter;

import de.talnolor.data.Attribute;
import de.talnolor.data.Attributes;
import com.google.gson.reflect.TypeToken;

class JourneyAttributesWriteType extends TypeToken<Attributes<Attribute>> {
	final JourneyJson journey;

	JourneyAttributesWriteType(JourneyJson journey) {
		this.journey = journey;
	}
}
