package de.talnolor.app.permission;

import java.util.HashMap;

/**
 * A simple permission check container to simplify result mapping.
 *
 */
public class PermissionResultMap extends HashMap<String, Boolean> {
    public PermissionResultMap() {
    }

    public PermissionResultMap(int size) {
        super(size);
    }

    /**
     * Check if a permission is included and granted.
     * @param permission the permission to look up
     * @return true if the permission is included in the map and the result was granted. Else false.
     */
    public boolean isGranted(String permission) {
        // The containsKey check keeps a missing permission from unboxing null; it then counts as
        // not granted.
        return containsKey(permission) && get(permission);
    }

    /**
     * Check if all permission in the map is granted.
     * @return true if all contained permissions are granted. Else false.
     */
    public boolean allGranted() {
        // An empty map is never all granted: {} gives false, {CAMERA: true} gives true, and adding
        // {LOCATION: false} gives false.
        boolean result = !isEmpty();
        for (String key: keySet()) {
            result = result && isGranted(key);
        }
        return result;
    }

    @Override
    public String toString() {
        // Example: "<PermissionCheckResultMap; android.permission.CAMERA: true; >", or
        // "<PermissionCheckResultMap; EMPTY>".
        String result = "<PermissionCheckResultMap; ";
        if (isEmpty()) {
            result += "EMPTY";
        } else {
            for (String key : keySet()) {
                result += key + ": " + String.valueOf(get(key)) + "; ";
            }
        }
        result += ">";
        return result;
    }
}
