// Stand-in for the Baidu Navi SDK's outer TTS player callback (a type only).
package com.baidu.navisdk.adapter;

public interface BNOuterTTSPlayerCallback {
}
