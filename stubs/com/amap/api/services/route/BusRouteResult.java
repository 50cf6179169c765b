package com.amap.api.services.route;

/** Stand-in for AMap search's BusRouteResult (only drive routes are computed here). */
public class BusRouteResult {
}
