/*
 * Serializable data holder for one step: an id, a code, concent text, a list of strings, an
 * isphoto flag and BeginImage files.
 */
package com.taldarex.wuye.V2.works.workorders;

import com.taldarex.wuye.net.Bean.BeginImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YjSetpBean implements Serializable{
    public String id;
    public String code;
    public String concent;
    public List<String> list  = new ArrayList<>();
    public String isphoto;
    public List<BeginImage> file;
}
