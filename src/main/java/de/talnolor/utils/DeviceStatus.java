package de.talnolor.utils;

import android.content.Context;
import android.os.BatteryManager;

/**
 * Reads the device's state for the emergency message.
 */
public class DeviceStatus {

	private final Context context;

	public DeviceStatus(Context context) {
		this.context = context;
	}

	/** The battery level in percent. */
	public int getLevel() {
		BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
		return manager != null ? manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) : 0;
	}
}
