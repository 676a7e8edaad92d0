package com.taldarex.wuye.net.Bean;

public class AddImageItem implements java.io.Serializable {
}
