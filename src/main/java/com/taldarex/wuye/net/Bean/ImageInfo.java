package com.taldarex.wuye.net.Bean;

public class ImageInfo implements java.io.Serializable {
}
