/*
 * Listener that receives a DateTime value together with a boolean tomorrow flag.
 */
package de.talnolor.main;

import de.talnolor.data.DateTime;

public interface DataChangeListener {

	public void onDataChanged(DateTime d, boolean tomorrow);
}
