package com.taldarex.wuye.net.Bean;

public class MaterialItem implements java.io.Serializable {
}
