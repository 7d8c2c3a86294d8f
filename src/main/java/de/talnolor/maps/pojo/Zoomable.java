/*
 * Base class that gives its subclasses a nullable minimum and maximum zoom level, with value
 * equality over just those two fields.
 */
package de.talnolor.maps.pojo;

public abstract class Zoomable {

    private Integer minZoomlevel;

    private Integer maxZoomlevel;

    public Integer getMinZoomlevel() {
        return minZoomlevel;
    }

    public Integer getMaxZoomlevel() {
        return maxZoomlevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than getClass, so under this method any two Zoomable instances,
        // even of different subclasses, are equal when both zoom levels match.
        if (!(o instanceof Zoomable)) {
            return false;
        }
        Zoomable zoomable = (Zoomable) o;
        if (minZoomlevel != null ? !minZoomlevel.equals(zoomable.minZoomlevel) : zoomable.minZoomlevel != null) {
            return false;
        }
        return maxZoomlevel != null ? maxZoomlevel.equals(zoomable.maxZoomlevel) : zoomable.maxZoomlevel == null;
    }

    @Override
    public int hashCode() {
        int result = minZoomlevel != null ? minZoomlevel.hashCode() : 0;
        result = 31 * result + (maxZoomlevel != null ? maxZoomlevel.hashCode() : 0);
        // Null levels add 0. A minimum of 5 and a maximum of 18 give 31 times 5 plus 18, which is
        // 173.
        return result;
    }
}
