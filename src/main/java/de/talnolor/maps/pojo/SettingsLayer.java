/*
 * Pairs a layer id with a nullable enabled flag, and compares and hashes both by value.
 */
package de.talnolor.maps.pojo;

public class SettingsLayer {

    private String id;

    private Boolean enabled;

    public String getId() {
        return id;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SettingsLayer that = (SettingsLayer) o;

        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        // A null flag equals only another null flag, never FALSE.
        return enabled != null ? enabled.equals(that.enabled) : that.enabled == null;

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        // With id null and enabled TRUE, the result is 31 times 0 plus 1231, which is 1231.
        return result;
    }
}
