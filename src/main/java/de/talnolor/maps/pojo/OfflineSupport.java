/*
 * Offline settings for a map mode: a base package name, an extension package name and an
 * only-offline flag, on top of Zoomable. equals requires Zoomable's equals to pass before it
 * compares these three fields, and hashCode extends Zoomable's hash the same way.
 */
package de.talnolor.maps.pojo;

public class OfflineSupport extends Zoomable {

    private String basePackage;
    private String extensionPackage;
    private Boolean isOnlyOffline;

    public String getBasePackage() {
        return basePackage;
    }

    public String getExtensionPackage() {
        return extensionPackage;
    }

    /**
     * Turns a missing value into false. equals still compares the raw field, so an object holding
     * null and one holding FALSE are not equal, although this getter returns false for both.
     */
    public boolean isOnlyOffline() {
        return isOnlyOffline != null && isOnlyOffline;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        OfflineSupport that = (OfflineSupport) o;

        if (basePackage != null ? !basePackage.equals(that.basePackage) : that.basePackage != null)
            return false;
        if (extensionPackage != null ? !extensionPackage.equals(that.extensionPackage) : that.extensionPackage != null)
            return false;
        return isOnlyOffline != null ? isOnlyOffline.equals(that.isOnlyOffline) : that.isOnlyOffline == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (basePackage != null ? basePackage.hashCode() : 0);
        result = 31 * result + (extensionPackage != null ? extensionPackage.hashCode() : 0);
        result = 31 * result + (isOnlyOffline != null ? isOnlyOffline.hashCode() : 0);
        return result;
    }
}
