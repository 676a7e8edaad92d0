package com.taldarex.wuye.KPI.bean;

/**
 *  Des   KPi 数据实体类
 */
public class KPIBean {
    // 收入进度
    /*
    *
    * 本年： 收入进度左侧 [年度累计已收并到账款÷年度预收款项]
    * 本月+本季+本年    收入进度右侧 [实收-到账]
    *
    * */
    // 收入进度最底图
    public float completionrate;
    //收入进度  实收(中间大字体)
    public float completionontime;



    // 品质
    /*
    * 本年 展示： 业主满意率
    *  本月+本季+本年： 品质
    * */
    // 品质 - 左侧
    public float qualitytotal;
    // GQ品质总得分
    public float qualitytotal_gq;
    // 品质 .. 行业视察分
    public float quality_hy;
    // 品质 .. 内部质检分
    public float quality_zg;
    // 品质 .. 外部视察平均分
    public float quality_wx;
    // 品质第 .. 分管领导审核分
    public float quality_fg;

    // 品质- 中间
    public float satisfy;
    // GQ满意度的平均分
    public float inspection_fg;




    // 增值经营 - 左侧
    // 本年：年度累计完成率=年度累计完成率÷年度经营计划收入)
    // 本 + 季 + 年：本月完成率(和收入进度公式一致)
    public float rateequip;

    // 增值经营- 中间
    public float yearmagrate;

    // 增值经营- 右侧
    public float yearagomagrate;

    //本年(开发商)展开: 楼栋毛利率（增值项目经营年度累计预估毛利额/增值项目经营年度累计预收金额）
    public float yearmagratehouse;

   //本年（开发商）展开：去年楼盘毛利率
    public float yearagomagratehouse;

// -------------------------以下都是物管的--------------------------------------------------------------
    // 服务态度
    //本月+本年+本季： 服务态度--300（服务态度，处理效率，解决问题能力，品质，增值经营，引导语，工作单）总平均分(20716分)
    // 本年：服务态度 300总平均分(2500分)

    //GQ服务态度总得分
    public float cwpm;


    // 资源利用率
    // 本年：年度累计租售比等于年度累计租售比----未根据组织展开
    // 本月  + 本季 ： GQ资源利用率负责的总分
    // 右侧展开：（费用支出 + 租售比 + 费用回收率 + 完成率）
    public float yearrate;


    // 商家客流量
    // 本年 : 年度累计 inspection_fg 实际数 / inspection_fg预算数
    // 本月 + 本季  ：本月实际数/实际预算数
    public float sourcerate项目;
    public float sourcerate微信;
    public float sourcerateAPP;
    public float sourcerate400;
    /**
     * Any field whose key is absent from the response stays at 0.
     */
    public float completionrate400;




}
