package de.talnolor.features.scanner;

import android.content.Intent;

import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;

/**
 * Reads a QR code through a barcode scanner app on the device (the result comes back to the
 * activity with the request code).
 */
public class QrScanner {
    static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    private final AppContext context;

    private QrScanner(AppContext context) {
        this.context = context;
    }

    public static QrScanner create(AppContext context, Screen screen, int requestCode) {
        return new QrScanner(context);
    }

    /**
     * True when a scanner app can take the scan.
     */
    public boolean canScan() {
        return new Intent(ACTION_SCAN).resolveActivity(context.getContext().getPackageManager()) != null;
    }
}
