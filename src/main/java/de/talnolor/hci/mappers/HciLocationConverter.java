package de.talnolor.hci.mappers;

import de.talnolor.data.Location;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCICoord;
import de.talnolor.hci.model.HCILocation;

/**
 * Converts locations between the app and HCI. The HCI location id (lid) is the app location's
 * data string, so a location survives the round trip.
 */
public class HciLocationConverter {

    public HCILocation toHciLocation(Location location) {
        HCILocation hciLocation = new HCILocation();
        hciLocation.setLid(location.getData());
        hciLocation.setName(location.getName());
        hciLocation.setType(toHciType(location.getType()));
        hciLocation.setExtId(location.getId());
        return hciLocation;
    }

    /**
     * The common tables are not needed for a location itself; callers pass the result's tables.
     */
    public Location convertLocation(HCILocation hciLocation, HCICommon common) {
        Location location = new Location(hciLocation.getName(), hciLocation.getLid());
        if (hciLocation.getType() != null) {
            location.setType(toAppType(hciLocation.getType()));
        }
        if (hciLocation.getExtId() != null) {
            location.setId(hciLocation.getExtId());
        }
        HCICoord crd = hciLocation.getCrd();
        if (crd != null) {
            location.setX(crd.getX());
            location.setY(crd.getY());
        }
        return location;
    }

    private static String toHciType(int type) {
        switch (type) {
            case Location.TYPE_STATION:
                return "S";
            case Location.TYPE_ADDRESS:
                return "A";
            case Location.TYPE_POI:
                return "P";
            default:
                return null;
        }
    }

    private static int toAppType(String type) {
        switch (type) {
            case "S":
                return Location.TYPE_STATION;
            case "A":
                return Location.TYPE_ADDRESS;
            case "P":
                return Location.TYPE_POI;
            default:
                return 0;
        }
    }
}
