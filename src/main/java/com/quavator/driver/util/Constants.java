/*
 * Groups string keys under KEYS and validation patterns under REGEXS.
 */
package com.quavator.driver.util;

public class Constants {

    public static final class KEYS{
        public static final String CITY = "city";
        public static final String BASE_URL = "base_url";
        public static final String PIC_ROOT = "pic_root";
        public static final String LAST_MODIFY_OUT_DATE="last_modify_out_date";
        public static final String SHOW_INNER="show_inner";
        public static final String UPGRADE_VERSION_INFO ="upgrade_version_info";
        public static final String JOURNEY_COUNT="journey_count";
        public static final String LAST_CITY_TIME="lastCityTime";



        /**
         * The value is message_list, not the field name.
         */
        public static final String NEWS_LIST="message_list";
        public static final String SHARE_DRIVER = "share_driver";
        public static final String SHARE_PASSENGER="share_passenger";
        public static final String LINE_LIST = "line_list";
        public static final String CAR_VEHICLE_NO="vehicleNo";
        public static final String CAR_LICENSE_ID = "licenseId";
        public static final String CAR_ADDRESS = "carAddress";
        public static final String JOURNEY_MODEL = "journeyModel";
        public static final String ORDER_ID = "orderId";



        public static final String LAST_VERSION= "last_version";
    }
    
    public static final class REGEXS {
        /**
         * Exactly 11 digits starting with 1, e.g. 12345678901; spaces or a leading plus sign fail.
         */
        public static final String MOBILE       = "^1\\d{10}$";
        /**
         * At least 8 characters, ASCII letters and digits only, with at least one of each:
         * abc12345 matches, abcdefgh lacks a digit, and abc_1234 has a disallowed underscore.
         */
        public static final String PASSWORD     = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,}$";
    }

}
