/*
 * One node of a recursive type tree; no field is annotated, so Gson matches each JSON key to the
 * field's own name.
 */
package com.taldarex.wuye.net.Bean;

import java.util.List;

//父服务类型的信息
public class MaterialDetails {
    public String pk_doc; //服务类型的主键
    public List<MaterialDetails> details;
    public String name;//父服务类型的名称
    public String code;//父服务类型的编码
    public String islast;//是否是末节点，如果是末节点说明没有子节点了
}
