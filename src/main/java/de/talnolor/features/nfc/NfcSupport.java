package de.talnolor.features.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;

/**
 * Whether stops can be read from NFC tags on this device.
 */
public class NfcSupport {
    public static boolean isAvailable(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }
}
