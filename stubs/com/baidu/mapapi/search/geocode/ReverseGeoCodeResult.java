// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult: address parts left empty.
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
    public static class AddressComponent {
        public String city = "";
        public String district = "";
        public String street = "";
    }

    public String getAddress() {
        return "";
    }

    public AddressComponent getAddressDetail() {
        return new AddressComponent();
    }
}
