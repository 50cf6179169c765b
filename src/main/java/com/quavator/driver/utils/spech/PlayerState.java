/*
 * Integer codes for the speech player state that BaiduSpeechHelper stores and reports.
 */
package com.quavator.driver.utils.spech;

public class PlayerState {
    public static final int PLAYER_STATE_IDLE = 0;//空闲
    public static final int PLAYER_STATE_PLAYING = 1;//播放中
}
