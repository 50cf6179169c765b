package com.amap.api.services.route;

/** Stand-in for AMap search's WalkRouteResult (only drive routes are computed here). */
public class WalkRouteResult {
}
