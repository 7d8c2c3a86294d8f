/*
 * Describes one layer of location markers: keys for the name, the icon and haitiKey, a product
 * mask, a list of POI categories, an id, a filter attribute and a deprecated enabled flag, on top
 * of whatever Zoomable holds. equals first requires Zoomable's equals to pass and then compares
 * each of its own fields, treating null as equal only to null. hashCode starts from Zoomable's
 * hash and folds in each of its own fields with the factor 31, so the two methods agree on the
 * inherited part.
 */
package de.talnolor.maps.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines attributes for actual displaying of location markers on the map.
 * <p/>
 * Is part of LocationGroup Object.
 *
 * @see LocationGroup
 */
public class LocationLayer extends Zoomable {

    private String haitiKey;
    private String nameKey;
    private String iconKey;
    private Integer productMask;
    /**
     * Empty by default, and the getter hands out this same list, so callers that modify it change
     * the layer's equality and hash.
     */
    private List<String> poiCategory = new ArrayList<>();
    private String id;
    private Boolean enabled;
    private String filterAttribute;

    public String getHaitiKey() {
        return haitiKey;
    }

    public String getNameKey() {
        return nameKey;
    }

    public String getIconKey() {
        return iconKey;
    }

    public Integer getProductMask() {
        return productMask;
    }

    public List<String> getPoiCategory() {
        return poiCategory;
    }

    public String getId() {
        return id;
    }

    @Deprecated
    public Boolean getEnabled() {
        return enabled;
    }

    public String getFilterAttribute() {
        return filterAttribute;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Runs before the own fields are compared, so any difference in the Zoomable part ends the
        // comparison with false.
        if (!super.equals(o)) return false;

        LocationLayer that = (LocationLayer) o;

        if (haitiKey != null ? !haitiKey.equals(that.haitiKey) : that.haitiKey != null) return false;
        if (nameKey != null ? !nameKey.equals(that.nameKey) : that.nameKey != null) return false;
        if (iconKey != null ? !iconKey.equals(that.iconKey) : that.iconKey != null) return false;
        if (productMask != null ? !productMask.equals(that.productMask) : that.productMask != null)
            return false;
        if (poiCategory != null ? !poiCategory.equals(that.poiCategory) : that.poiCategory != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) return false;
        return filterAttribute != null ? filterAttribute.equals(that.filterAttribute) : that.filterAttribute == null;

    }

    @Override
    public int hashCode() {
        // Example: with every own field null and an empty poiCategory list, which hashes to 1, the
        // result is super.hashCode() times 31 to the eighth power, plus 29791 (31 cubed), in
        // wrapping int arithmetic.
        int result = super.hashCode();
        result = 31 * result + (haitiKey != null ? haitiKey.hashCode() : 0);
        result = 31 * result + (nameKey != null ? nameKey.hashCode() : 0);
        result = 31 * result + (iconKey != null ? iconKey.hashCode() : 0);
        result = 31 * result + (productMask != null ? productMask.hashCode() : 0);
        result = 31 * result + (poiCategory != null ? poiCategory.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        result = 31 * result + (filterAttribute != null ? filterAttribute.hashCode() : 0);
        return result;
    }

}
