/*
 * Holds one menu button's label, type, caller id, icon and enabled flag, plus a menu item id taken
 * from a shared counter. Screen reads these to build its options menu and to match a selected item
 * back to its button.
 */
package de.talnolor.nav;

/**
 * A button of a screen, shown in the options menu. Buttons are told apart by identity; the id is
 * the menu item id.
 */
public class ScreenButton {

    /**
     * These are the types Screen treats specially. TYPE_BACK is left out of the menu and is
     * clicked by the back key. TYPE_ADD without a label gets the Add word and icon. PRIMARY,
     * TYPE_ACTION and a plain add may go into the bar.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int PRIMARY = 1;
    public static final int SECONDARY = 2;
    public static final int TYPE_ACTION = 3;
    public static final int TYPE_BACK = 4;
    public static final int TYPE_OK = 5;
    public static final int TYPE_EMPTY = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_CLEAR = 8;
    public static final int TYPE_SETTINGS = 9;
    public static final int TYPE_SEARCH = 10;
    public static final int TYPE_ADD = 11;
    public static final int TYPE_DELETE = 12;
    public static final int TYPE_SCREEN = 13;
    public static final int TYPE_ITEM = 14;

    /** Request code of the GPS settings dialog. */
    public static final int REQUEST_GPS = 4711;

    /**
     * Each new button takes the next value, so the first gets 0x7e000001 and the second
     * 0x7e000002. The counter is static and shared by all buttons.
     */
    private static int nextMenuId = 0x7e000001;

    private final String label;
    private final int type;
    private final int id;
    private final int menuId = nextMenuId++;
    /**
     * 0 means no icon: Screen sets an icon only when this is non-zero.
     */
    private int icon;
    private boolean enabled = true;

    public ScreenButton(String label, int type, int id) {
        this.label = label;
        this.type = type;
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        // Screen passes this as the menu item's order.
        return id;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
