// Stand-in for the Baidu Map SDK's ReverseGeoCodeOption.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    /**
     * The location is dropped here, unlike the SDK, which sends it with the lookup, so every
     * reverse lookup gets the same empty result.
     */
    public ReverseGeoCodeOption location(LatLng location) {
        return this;
    }
}
