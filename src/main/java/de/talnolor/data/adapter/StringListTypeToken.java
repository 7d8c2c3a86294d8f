package de.talnolor.data.adapter;

import de.talnolor.data.Attributes;
import com.google.gson.reflect.TypeToken;

/** The type Attributes&lt;String&gt;. */
class StringListTypeToken extends TypeToken<Attributes<String>> {
}
