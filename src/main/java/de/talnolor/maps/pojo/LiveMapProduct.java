/*
 * Product description for the live map, read-only except for one flag, enabled, which starts as
 * true and can be switched with setEnabled. Numeric getters turn null into 0 and Boolean getters
 * turn null into false, while equals and hashCode use the raw fields.
 */
package de.talnolor.maps.pojo;

public class LiveMapProduct {

    private String  id;
    private String  nameKey;
    /**
     * Boxed so it can be absent; getProdBitsDecimal unboxes it with 0 as the fallback, so an
     * absent value and an explicit 0 read the same.
     */
    private Integer prodBitsDecimal;
    private Integer minZoomlevel;
    /**
     * Starts as true rather than null, so a product reads as enabled unless the value is replaced;
     * a null would still read as false through getEnabled.
     */
    private         Boolean enabled = true;
    private String  lineName;
    private String  iconKey;
    private String  iconWithoutRTKey;
    private Boolean iconServerColors;
    private String  iconFilterKey;
    private Boolean drawHimHint;
    private String  iconHimKey;
    /**
     * The only primitive field, so it defaults to false and can never be null.
     */
    private boolean hiddenInFilter;
    private String  iconSecondaryKey;

    public String getId() {
        return id;
    }

    public String getNameKey() {
        return nameKey;
    }

    public int getProdBitsDecimal() {
        return prodBitsDecimal != null ? prodBitsDecimal : 0;
    }

    /**
     * Declared as Integer yet never returns null, falling back to 0 when unset.
     */
    public Integer getMinZoomlevel() {
        return minZoomlevel != null ? minZoomlevel : 0;
    }

    public boolean getEnabled() {
        return enabled != null && enabled;
    }

    /**
     * The only mutator. After setEnabled(false), this product no longer equals an otherwise
     * identical one that is still true, and its hash changes, so it must not be changed while it
     * serves as a hash key.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getLineName() {
        return lineName;
    }

    public String getIconKey() {
        return iconKey;
    }

    public String getIconWithoutRTKey() {
        return iconWithoutRTKey;
    }

    public boolean getIconServerColors() {
        return iconServerColors != null && iconServerColors;
    }

    public String getIconFilterKey() {
        return iconFilterKey;
    }

    public boolean getDrawHimHint() {
        return drawHimHint != null && drawHimHint;
    }

    public String getIconHimKey() {
        return iconHimKey;
    }

    public boolean isHiddenInFilter() {
        return hiddenInFilter;
    }

    public String getIconSecondaryKey() {
        return iconSecondaryKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LiveMapProduct that = (LiveMapProduct) o;

        // The primitive hiddenInFilter is compared first with ==, which needs no null handling;
        // the boxed fields follow with null-equals-null semantics.
        return hiddenInFilter == that.hiddenInFilter
               && (id != null ? id.equals(that.id) : that.id == null)
               && (nameKey != null ? nameKey.equals(that.nameKey) : that.nameKey == null)
               && (prodBitsDecimal != null ? prodBitsDecimal.equals(that.prodBitsDecimal) : that.prodBitsDecimal == null)
               && (minZoomlevel != null ? minZoomlevel.equals(that.minZoomlevel) : that.minZoomlevel == null)
               && (enabled != null ? enabled.equals(that.enabled) : that.enabled == null)
               && (lineName != null ? lineName.equals(that.lineName) : that.lineName == null)
               && (iconKey != null ? iconKey.equals(that.iconKey) : that.iconKey == null)
               && (iconWithoutRTKey != null ? iconWithoutRTKey.equals(that.iconWithoutRTKey) : that.iconWithoutRTKey == null)
               && (iconServerColors != null ? iconServerColors.equals(that.iconServerColors) : that.iconServerColors == null)
               && (iconFilterKey != null ? iconFilterKey.equals(that.iconFilterKey) : that.iconFilterKey == null)
               && (drawHimHint != null ? drawHimHint.equals(that.drawHimHint) : that.drawHimHint == null)
               && (iconHimKey != null ? iconHimKey.equals(that.iconHimKey) : that.iconHimKey == null)
               && (iconSecondaryKey != null ? iconSecondaryKey.equals(that.iconSecondaryKey) : that.iconSecondaryKey == null);
    }

    @Override
    public int hashCode() {
        // hiddenInFilter is folded in last as 1 or 0, even though equals checks it first;
        // consistency with equals depends only on the same set of fields being used, not their
        // order.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (nameKey != null ? nameKey.hashCode() : 0);
        result = 31 * result + (prodBitsDecimal != null ? prodBitsDecimal.hashCode() : 0);
        result = 31 * result + (minZoomlevel != null ? minZoomlevel.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        result = 31 * result + (lineName != null ? lineName.hashCode() : 0);
        result = 31 * result + (iconKey != null ? iconKey.hashCode() : 0);
        result = 31 * result + (iconWithoutRTKey != null ? iconWithoutRTKey.hashCode() : 0);
        result = 31 * result + (iconServerColors != null ? iconServerColors.hashCode() : 0);
        result = 31 * result + (iconFilterKey != null ? iconFilterKey.hashCode() : 0);
        result = 31 * result + (drawHimHint != null ? drawHimHint.hashCode() : 0);
        result = 31 * result + (iconHimKey != null ? iconHimKey.hashCode() : 0);
        result = 31 * result + (iconSecondaryKey != null ? iconSecondaryKey.hashCode() : 0);
        result = 31 * result + (hiddenInFilter ? 1 : 0);
        return result;
    }
}
