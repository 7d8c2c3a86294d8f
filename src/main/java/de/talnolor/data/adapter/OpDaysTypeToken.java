package de.talnolor.data.adapter;

import de.talnolor.data.Attributes;
import de.talnolor.data.OperatingPeriod;
import com.google.gson.reflect.TypeToken;

/** The type Attributes&lt;OperatingPeriod&gt;. */
class OpDaysTypeToken extends TypeToken<Attributes<OperatingPeriod>> {
}
