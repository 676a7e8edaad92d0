package com.taldarex.wuye.net.Parameter;

public class WarrantyTypeParameter {
}
