package de.talnolor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the device's state for the emergency message.
 */
public class DeviceStatus {

	private final Context context;

	public DeviceStatus(Context context) {
		this.context = context;
	}

	/** The battery level in percent, or -1 when it is not known. */
	public int getLevel() {
		BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
		int level = manager != null ? manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) : Integer.MIN_VALUE;
		if (level >= 0 && level <= 100) {
			return level;
		}
		// the last battery broadcast, where the property is not offered
		Intent status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int scale = status != null ? status.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;
		return scale > 0 ? status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / scale : -1;
	}
}
