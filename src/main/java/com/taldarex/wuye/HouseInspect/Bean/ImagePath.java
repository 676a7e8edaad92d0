/*
 * Stores one image path string as a LitePal table row. Being Serializable, it can also be carried
 * in Intent extras or Bundles.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 图片路径：整改单问题的整改前图片、验房问题的本地图片，保存到本地
 */
public class ImagePath extends DataSupport implements Serializable {

    private String ImagePath;

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
