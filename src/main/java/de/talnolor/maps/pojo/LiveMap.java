/*
 * Read-only set of live map flags, mode names, a network layer reference and a product list.
 * Boolean options are stored boxed, so an unset value stays distinct from an explicit one. Each
 * Boolean getter returns false for null, except getDrawRealtimeHint, which returns true. equals
 * and hashCode compare the raw boxed fields, so a null flag and an explicit false read the same
 * through the getters but still make two instances unequal.
 */
package de.talnolor.maps.pojo;

import java.util.LinkedList;
import java.util.List;

public class LiveMap {
    private Boolean enabled;
    private Boolean optionTrainsWithoutRealtime;
    private Boolean trainsWithoutRealtimeActivated;
    private Boolean optionTrainNumbers;
    private Boolean multiTrainClick;
    private Boolean historicMode;

    private Boolean followTrain2D;
    private Boolean followTrain3D;

    /**
     * Both lists start as empty LinkedLists rather than null. The getters return the list itself,
     * not a copy, so changes made through them alter this object's equals and hashCode results.
     */
    private List<String>          zugposModes             = new LinkedList<>();
    /**
     * networkLayerRef and the product list take part in equality through their own equals. For
     * products this is LiveMapProduct's value equality, applied element by element and in order.
     */
    private NetworkHaitiLayer     networkLayerRef;
    private List<LiveMapProduct> products  = new LinkedList<>();
    private Boolean               stationInfos;
    private Boolean showDialogHint;
    private Boolean journeyFilter;
    private Boolean connectionFilter;
    private Boolean livemapButton;
    private Boolean stationFilter;
    /**
     * uicFilter is the only plain String option and is returned as is, possibly null.
     */
    private String  uicFilter;
    private Boolean stationFilterAsButton;
    private Boolean forceOnlyTrainsWithRealtime;
    private Boolean autoShowRoute;
    private Boolean drawRealtimeHint;

    /**
     * Null means unset and reads as disabled; the boolean getters below follow the same
     * null-to-false rule.
     */
    public boolean isEnabled() {
        return enabled != null && enabled;
    }

    public boolean getOptionTrainsWithoutRealtime() {
        return optionTrainsWithoutRealtime != null && optionTrainsWithoutRealtime;
    }

    public boolean getTrainsWithoutRealtimeActivated() {
        return trainsWithoutRealtimeActivated != null && trainsWithoutRealtimeActivated;
    }

    public boolean getOptionTrainNumbers() {
        return optionTrainNumbers != null && optionTrainNumbers;
    }

    public boolean getMultiTrainClick() {
        return multiTrainClick != null && multiTrainClick;
    }

    public boolean getHistoricMode() {
        return historicMode != null && historicMode;
    }

    public List<String> getZugposModes() {
        return zugposModes;
    }

    @Deprecated
    public NetworkHaitiLayer getNetworkLayerRef() {
        return networkLayerRef;
    }

    public List<LiveMapProduct> getProducts() {
        // Returns the shared product list. Calling setEnabled on its elements therefore changes
        // this map's equality and hash as well, since products take part in both.
        return products;
    }

    public boolean getFollowTrain2D() {
        return followTrain2D != null && followTrain2D;
    }

    public boolean getFollowTrain3D() {
        return followTrain3D != null && followTrain3D;
    }

    public boolean getStationInfos() {
        return stationInfos != null && stationInfos;
    }

    public boolean getShowDialogHint() {
        return showDialogHint != null && showDialogHint;
    }

    public boolean getJourneyFilter() {
        return journeyFilter != null && journeyFilter;
    }

    public boolean getConnectionFilter() {
        return connectionFilter != null && connectionFilter;
    }

    public boolean getLivemapButton() {
        return livemapButton != null && livemapButton;
    }

    public boolean getStationFilter() {
        return stationFilter != null && stationFilter;
    }

    public String getUicFilter() {
        return uicFilter;
    }

    public boolean getStationFilterAsButton() {
        return stationFilterAsButton != null && stationFilterAsButton;
    }

    public boolean getForceOnlyTrainsWithRealtime() {
        return forceOnlyTrainsWithRealtime != null && forceOnlyTrainsWithRealtime;
    }

    /**
     * Declared as Boolean but never returns null, because the && expression yields a primitive
     * that is then boxed.
     */
    public Boolean getAutoShowRoute() {
        return autoShowRoute != null && autoShowRoute;
    }

    public Boolean getDrawRealtimeHint() {
        // Unlike the other flags, an unset hint defaults to on: null gives true, and only an
        // explicit false gives false.
        return drawRealtimeHint == null || drawRealtimeHint;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain LiveMap.
        if (o == null || getClass() != o.getClass()) return false;

        LiveMap liveMap = (LiveMap) o;

        // Fields are compared raw, so an instance with enabled null and another with enabled false
        // are unequal, even though isEnabled returns false for both.
        return (enabled != null ? enabled.equals(liveMap.enabled) : liveMap.enabled == null)
               && (optionTrainsWithoutRealtime != null ? optionTrainsWithoutRealtime.equals(liveMap.optionTrainsWithoutRealtime) : liveMap.optionTrainsWithoutRealtime == null)
               && (trainsWithoutRealtimeActivated != null ? trainsWithoutRealtimeActivated.equals(liveMap.trainsWithoutRealtimeActivated) : liveMap.trainsWithoutRealtimeActivated == null)
               && (optionTrainNumbers != null ? optionTrainNumbers.equals(liveMap.optionTrainNumbers) : liveMap.optionTrainNumbers == null)
               && (multiTrainClick != null ? multiTrainClick.equals(liveMap.multiTrainClick) : liveMap.multiTrainClick == null)
               && (historicMode != null ? historicMode.equals(liveMap.historicMode) : liveMap.historicMode == null)
               && (followTrain2D != null ? followTrain2D.equals(liveMap.followTrain2D) : liveMap.followTrain2D == null)
               && (followTrain3D != null ? followTrain3D.equals(liveMap.followTrain3D) : liveMap.followTrain3D == null)
               && (zugposModes != null ? zugposModes.equals(liveMap.zugposModes) : liveMap.zugposModes == null)
               && (networkLayerRef != null ? networkLayerRef.equals(liveMap.networkLayerRef) : liveMap.networkLayerRef == null)
               && (products != null ? products.equals(liveMap.products) : liveMap.products == null)
               && (stationInfos != null ? stationInfos.equals(liveMap.stationInfos) : liveMap.stationInfos == null)
               && (showDialogHint != null ? showDialogHint.equals(liveMap.showDialogHint) : liveMap.showDialogHint == null)
               && (journeyFilter != null ? journeyFilter.equals(liveMap.journeyFilter) : liveMap.journeyFilter == null)
               && (connectionFilter != null ? connectionFilter.equals(liveMap.connectionFilter) : liveMap.connectionFilter == null)
               && (livemapButton != null ? livemapButton.equals(liveMap.livemapButton) : liveMap.livemapButton == null)
               && (stationFilter != null ? stationFilter.equals(liveMap.stationFilter) : liveMap.stationFilter == null)
               && (uicFilter != null ? uicFilter.equals(liveMap.uicFilter) : liveMap.uicFilter == null)
               && (stationFilterAsButton != null ? stationFilterAsButton.equals(liveMap.stationFilterAsButton) : liveMap.stationFilterAsButton == null)
               && (forceOnlyTrainsWithRealtime != null ? forceOnlyTrainsWithRealtime.equals(liveMap.forceOnlyTrainsWithRealtime) : liveMap.forceOnlyTrainsWithRealtime == null)
               && (autoShowRoute != null ? autoShowRoute.equals(liveMap.autoShowRoute) : liveMap.autoShowRoute == null)
               && (drawRealtimeHint != null ? drawRealtimeHint.equals(liveMap.drawRealtimeHint) : liveMap.drawRealtimeHint == null);
    }

    @Override
    public int hashCode() {
        // The twenty-two fields are folded in declaration order with multiplier 31 and null as 0.
        // Boolean.hashCode is 1231 for true and 1237 for false, so enabled = true alone starts the
        // result at 1231.
        int result = enabled != null ? enabled.hashCode() : 0;
        result = 31 * result + (optionTrainsWithoutRealtime != null ? optionTrainsWithoutRealtime.hashCode() : 0);
        result = 31 * result + (trainsWithoutRealtimeActivated != null ? trainsWithoutRealtimeActivated.hashCode() : 0);
        result = 31 * result + (optionTrainNumbers != null ? optionTrainNumbers.hashCode() : 0);
        result = 31 * result + (multiTrainClick != null ? multiTrainClick.hashCode() : 0);
        result = 31 * result + (historicMode != null ? historicMode.hashCode() : 0);
        result = 31 * result + (followTrain2D != null ? followTrain2D.hashCode() : 0);
        result = 31 * result + (followTrain3D != null ? followTrain3D.hashCode() : 0);
        // A list's hash depends on every element's hashCode. If a list is changed through
        // getZugposModes or getProducts after this object is stored in a hash set or used as a map
        // key, the object stays in a stale bucket.
        result = 31 * result + (zugposModes != null ? zugposModes.hashCode() : 0);
        result = 31 * result + (networkLayerRef != null ? networkLayerRef.hashCode() : 0);
        result = 31 * result + (products != null ? products.hashCode() : 0);
        result = 31 * result + (stationInfos != null ? stationInfos.hashCode() : 0);
        result = 31 * result + (showDialogHint != null ? showDialogHint.hashCode() : 0);
        result = 31 * result + (journeyFilter != null ? journeyFilter.hashCode() : 0);
        result = 31 * result + (connectionFilter != null ? connectionFilter.hashCode() : 0);
        result = 31 * result + (livemapButton != null ? livemapButton.hashCode() : 0);
        result = 31 * result + (stationFilter != null ? stationFilter.hashCode() : 0);
        result = 31 * result + (uicFilter != null ? uicFilter.hashCode() : 0);
        result = 31 * result + (stationFilterAsButton != null ? stationFilterAsButton.hashCode() : 0);
        result = 31 * result + (forceOnlyTrainsWithRealtime != null ? forceOnlyTrainsWithRealtime.hashCode() : 0);
        result = 31 * result + (autoShowRoute != null ? autoShowRoute.hashCode() : 0);
        result = 31 * result + (drawRealtimeHint != null ? drawRealtimeHint.hashCode() : 0);
        return result;
    }
}
