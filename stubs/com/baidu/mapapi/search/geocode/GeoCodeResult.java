// Stand-in for the Baidu Map SDK's GeoCodeResult.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
