/*
 * Carries a reachability entry's three URLs, its id and its maximum duration as read-only values.
 * Two entries are equal when all five fields match, and a pair of nulls counts as a match.
 */
package de.talnolor.maps.pojo;

public class Reachability {

    private String calculationUrl;

    private String url;

    private String retinaUrl;

    private String id;

    /**
     * Boxed, so null stands for no value and is kept apart from 0 in equals and hashCode.
     */
    private Integer maxDuration;

    public String getCalculationUrl() {
        return calculationUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getRetinaUrl() {
        return retinaUrl;
    }

    public String getId() {
        return id;
    }

    public Integer getMaxDuration() {
        return maxDuration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Reachability that = (Reachability) o;
        if (calculationUrl != null ? !calculationUrl.equals(that.calculationUrl) : that.calculationUrl != null) {
            return false;
        }
        if (url != null ? !url.equals(that.url) : that.url != null) {
            return false;
        }
        if (retinaUrl != null ? !retinaUrl.equals(that.retinaUrl) : that.retinaUrl != null) {
            return false;
        }
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        // Integer.equals compares values, so two separately boxed equal durations still match.
        return maxDuration != null ? maxDuration.equals(that.maxDuration) : that.maxDuration == null;
    }

    @Override
    public int hashCode() {
        int result = calculationUrl != null ? calculationUrl.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (retinaUrl != null ? retinaUrl.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (maxDuration != null ? maxDuration.hashCode() : 0);
        // Null fields add 0 after the multiply by 31. With only maxDuration set to 30, every
        // earlier step stays 0 and the result is 30.
        return result;
    }
}
