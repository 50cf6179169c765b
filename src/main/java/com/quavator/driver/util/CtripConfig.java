package com.quavator.driver.util;

/**
 * 携程参数配置
 */
public class CtripConfig {

    /**
     * 车次类型
     */
    public final class UseType {
        /**
         * 飞机
         */
        public final static int PLANE = 1;
        /**
         * 火车
         */
        public final static int TRAIN = 2;
    }

    /**
     * 接送类型
     */
    public final class PatternType {
        /**
         * 接机(站)
         */
        public final static int PICK_UP = 1;
        /**
         * 送机(站)
         */
        public final static int SEND = 2;
    }
}
