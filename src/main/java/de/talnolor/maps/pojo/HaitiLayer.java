/*
 * Read-only layer description that extends Zoomable with URL, identifier and host settings. It is
 * compared and hashed by value, folding in Zoomable's own equals and hashCode.
 */
package de.talnolor.maps.pojo;

public class HaitiLayer extends Zoomable {

    private String  url;
    private String  retinaUrl;

    private String  key;
    private String  id;
    private Integer maxHosts;
    private String  hostFormat;
    private String  hosts;
    /**
     * onlyOnline is a boxed Boolean and isOnlyOnline returns it unchanged, so callers may receive
     * null.
     */
    private Boolean onlyOnline;

    public String getUrl() {
        return url;
    }

    public String getRetinaUrl() {
        return retinaUrl;
    }

    @Deprecated
    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    @Deprecated
    public Integer getMaxHosts() {
        return maxHosts;
    }

    @Deprecated
    public String getHostFormat() {
        return hostFormat;
    }

    public String getHosts() {
        return hosts;
    }

    public Boolean isOnlyOnline() {
        return onlyOnline;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check accepts subclasses, and super.equals runs before the field
        // comparison, so the Zoomable part has to match first.
        if (!(o instanceof HaitiLayer)) return false;
        if (!super.equals(o)) return false;

        HaitiLayer that = (HaitiLayer) o;

        // All eight fields are compared with null-equals-null semantics, including the deprecated
        // key, maxHosts and hostFormat.
        return   (url != null ? url.equals(that.url) : that.url == null)
                && (retinaUrl != null ? retinaUrl.equals(that.retinaUrl) : that.retinaUrl == null)
                && (key != null ? key.equals(that.key) : that.key == null)
                && (id != null ? id.equals(that.id) : that.id == null)
                && (maxHosts != null ? maxHosts.equals(that.maxHosts) : that.maxHosts == null)
                && (hostFormat != null ? hostFormat.equals(that.hostFormat) : that.hostFormat == null)
                && (hosts != null ? hosts.equals(that.hosts) : that.hosts == null)
                && (onlyOnline != null ? onlyOnline.equals(that.onlyOnline) : that.onlyOnline == null);
    }

    @Override
    public int hashCode() {
        // Seeding with super.hashCode keeps the hash consistent with equals, which also consults
        // the superclass. Each field is then added with multiplier 31, with null counting as 0.
        int result = super.hashCode();
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (retinaUrl != null ? retinaUrl.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (maxHosts != null ? maxHosts.hashCode() : 0);
        result = 31 * result + (hostFormat != null ? hostFormat.hashCode() : 0);
        result = 31 * result + (hosts != null ? hosts.hashCode() : 0);
        result = 31 * result + (onlyOnline != null ? onlyOnline.hashCode() : 0);
        return result;
    }
}
