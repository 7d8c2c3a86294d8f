/*
 * Holds an identifier and integer minimum and maximum latitude and longitude, exposed read-only
 * and compared by value across all five fields.
 */
package de.talnolor.maps.pojo;

public class BoundingBox {

    private String id;
    /**
     * The bounds are boxed Integers, so any of them may be null; equals and hashCode treat two
     * nulls as equal.
     */
    private Integer minLatitude;
    private Integer maxLatitude;
    private Integer minLongitude;
    private Integer maxLongitude;

    public String getId() {
        return id;
    }

    public Integer getMinLatitude() {
        return minLatitude;
    }

    public Integer getMaxLatitude() {
        return maxLatitude;
    }

    public Integer getMinLongitude() {
        return minLongitude;
    }

    public Integer getMaxLongitude() {
        return maxLongitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BoundingBox that = (BoundingBox) o;

        // A field matches when both sides are null or when equals holds, so an unset bound on one
        // side and a set bound on the other makes the boxes differ.
        return (id != null ? id.equals(that.id) : that.id == null)
                && (minLatitude != null ? minLatitude.equals(that.minLatitude) : that.minLatitude == null)
                && (maxLatitude != null ? maxLatitude.equals(that.maxLatitude) : that.maxLatitude == null)
                && (minLongitude != null ? minLongitude.equals(that.minLongitude) : that.minLongitude == null)
                && (maxLongitude != null ? maxLongitude.equals(that.maxLongitude) : that.maxLongitude == null);
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0. For example, with only minLatitude = 1 set, the result is 1,
        // then 31, 961 and 29791 after the three remaining null fields.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (minLatitude != null ? minLatitude.hashCode() : 0);
        result = 31 * result + (maxLatitude != null ? maxLatitude.hashCode() : 0);
        result = 31 * result + (minLongitude != null ? minLongitude.hashCode() : 0);
        result = 31 * result + (maxLongitude != null ? maxLongitude.hashCode() : 0);
        return result;
    }
}
