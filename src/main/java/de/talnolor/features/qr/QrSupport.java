package de.talnolor.features.qr;

import android.content.pm.PackageManager;

import de.talnolor.app.AppContext;
import de.talnolor.features.scanner.QrScanner;
import de.talnolor.nav.Screen;

/**
 * Whether QR codes can be scanned here: the device has a camera and the scanner can work.
 */
public class QrSupport {
    private final boolean supported;

    private QrSupport(boolean supported) {
        this.supported = supported;
    }

    public static QrSupport check(AppContext context, Screen screen, QrScanner scanner) {
        boolean camera = context.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        return new QrSupport(camera && scanner != null && scanner.canScan());
    }

    public boolean isSupported() {
        return supported;
    }
}
