package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * The res of a StationBoard frame: the journeys at the board's station and their common tables.
 */
public class HCIServiceResult_StationBoard {

    @Expose
    private HCICommon common;
    @Expose
    private List<HCIJourney> jnyL;

    public HCICommon getCommon() {
        return common;
    }

    public List<HCIJourney> getJnyL() {
        return jnyL;
    }
}
