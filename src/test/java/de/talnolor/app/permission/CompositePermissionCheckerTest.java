/*
 * Checks that the composite checker covers exactly two permissions, camera and fine location, and
 * reports "all granted" only once both have been granted through the Robolectric application
 * shadow. A result map with no entries counts as not all granted.
 */
package de.talnolor.app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CompositePermissionCheckerTest {

    @Test
    public void allGrantedOnlyWhenCameraAndLocationAre() {
        Application app = RuntimeEnvironment.getApplication();
        CompositePermissionChecker checker = new CompositePermissionChecker(app);
        // Two permissions, so granting camera alone must not be enough.
        assertEquals(2, checker.getPermissions().length);

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PermissionResultMap result = checker.checkPermissions();
        assertTrue(result.isGranted(Manifest.permission.CAMERA));
        assertFalse(result.isGranted(Manifest.permission.ACCESS_FINE_LOCATION));
        // With only camera granted, the single-permission answers differ and the combined answer
        // is false.
        assertFalse(checker.hasAllPermissions());

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // No new checkPermissions call comes between the grant and this assertion, so
        // hasAllPermissions reads the current grant state itself and does not reuse the earlier
        // result map.
        assertTrue(checker.hasAllPermissions());
    }

    @Test
    public void emptyResultIsNotAllGranted() {
        // An empty map gives false for allGranted and false for any single permission, rather than
        // being vacuously true.
        assertFalse(new PermissionResultMap().allGranted());
        assertFalse(new PermissionResultMap().isGranted(Manifest.permission.CAMERA));
    }
}
