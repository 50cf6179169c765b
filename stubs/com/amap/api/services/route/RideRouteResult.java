package com.amap.api.services.route;

/** Stand-in for AMap search's RideRouteResult (only drive routes are computed here). */
public class RideRouteResult {
}
