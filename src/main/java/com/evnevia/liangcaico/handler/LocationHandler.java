/*
 * Singleton list of locations, seeded once with the company location from the user handler.
 * getLocation gives the first entry, or an empty string when the list is empty.
 */
package com.evnevia.liangcaico.handler;

import java.util.ArrayList;
import java.util.List;

public class LocationHandler {
    private static LocationHandler handler;

    /**
     * Reads the company when constructed, so the cached instance does not see later company
     * changes.
     */
    public LocationHandler() {
        location = new ArrayList<>();
        location.add(UserHandler.getInstance().getCompany().getLocation());
    }

    public static LocationHandler getInstance() {
        if (handler == null) {
            handler = new LocationHandler();
        }
        return handler;
    }

    List<String> location;

    public List<String> getLocations() {
        return location;
    }

    public String getLocation() {
        if (location.size() > 0) {
            return location.get(0);
        }
        return "";
    }
}
