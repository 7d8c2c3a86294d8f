/*
 * Holds one quick selection group's display keys, flags and ordered items, compared and hashed by
 * value over all seven fields. Only getters are declared, so the class itself never assigns the
 * scalar fields, and each of them may be null.
 */
package de.talnolor.maps.pojo;

import java.util.ArrayList;
import java.util.List;

public class QuickSelectionGroup {

    private Boolean enabled;

    private String imageKey;

    private String nameKey;

    private Boolean shortcut;

    private Boolean showOnlyInQuickFilter;

    private String talkbackKey;

    /**
     * Starts as an empty list, so the getter returns a non-null list unless the field is replaced.
     * The getter hands out this same list, so a caller that changes it also changes equality and
     * hash.
     */
    private List<QuickSelectionItem> quickSelectionItem = new ArrayList<QuickSelectionItem>();

    public String getImageKey() {
        return imageKey;
    }

    public String getNameKey() {
        return nameKey;
    }

    public String getTalkbackKey() {
        return talkbackKey;
    }

    public List<QuickSelectionItem> getQuickSelectionItem() {
        return quickSelectionItem;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getShortcut() {
        return shortcut;
    }

    /**
     * Folds null into false, while the other Boolean getters pass null through.
     */
    public boolean getShowOnlyInQuickFilter() {
        return showOnlyInQuickFilter != null && showOnlyInQuickFilter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass makes an instance of a subclass never equal to an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QuickSelectionGroup that = (QuickSelectionGroup) o;
        if (imageKey != null ? !imageKey.equals(that.imageKey) : that.imageKey != null) {
            return false;
        }
        if (nameKey != null ? !nameKey.equals(that.nameKey) : that.nameKey != null) {
            return false;
        }
        if (talkbackKey != null ? !talkbackKey.equals(that.talkbackKey) : that.talkbackKey != null) {
            return false;
        }
        // List.equals compares item by item in order, using QuickSelectionItem.equals for each
        // pair, so the same items in another order are unequal.
        if (quickSelectionItem != null ? !quickSelectionItem.equals(that.quickSelectionItem) : that.quickSelectionItem != null) {
            return false;
        }
        if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) {
            return false;
        }
        if (shortcut != null ? !shortcut.equals(that.shortcut) : that.shortcut != null) {
            return false;
        }
        // Compares the raw field, so null and FALSE are unequal here even though the getter
        // returns false for both.
        return showOnlyInQuickFilter != null ? showOnlyInQuickFilter.equals(that.showOnlyInQuickFilter) : that.showOnlyInQuickFilter == null;
    }

    @Override
    public int hashCode() {
        int result = imageKey != null ? imageKey.hashCode() : 0;
        result = 31 * result + (nameKey != null ? nameKey.hashCode() : 0);
        result = 31 * result + (talkbackKey != null ? talkbackKey.hashCode() : 0);
        result = 31 * result + (quickSelectionItem != null ? quickSelectionItem.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        result = 31 * result + (shortcut != null ? shortcut.hashCode() : 0);
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0. With
        // only the default empty list present, the list adds 1 and the last three steps give 31,
        // 961 and 29791.
        result = 31 * result + (showOnlyInQuickFilter != null ? showOnlyInQuickFilter.hashCode() : 0);
        return result;
    }
}
