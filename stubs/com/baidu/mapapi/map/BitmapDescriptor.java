// Stand-in for the Baidu Map SDK's BitmapDescriptor: the drawable resource it names.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
