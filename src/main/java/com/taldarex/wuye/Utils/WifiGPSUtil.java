package com.taldarex.wuye.Utils;

public class WifiGPSUtil {
}
