package de.talnolor.maps.pojo;

/**
 * HaitiLayer extension with an enabled flag, used as network layer.
 * <p/>
 * Is part of Map Object.
 *
 * @see de.talnolor.maps.pojo.Map
 */
public class NetworkHaitiLayer extends HaitiLayer {

    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Equal only if super.equals holds for the inherited layer fields and enabled matches; null
     * and false count as different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NetworkHaitiLayer that = (NetworkHaitiLayer) o;

        return enabled != null ? enabled.equals(that.enabled) : that.enabled == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        return result;
    }

}
