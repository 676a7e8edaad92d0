/*
 * Builds an SQL where clause and its arguments from a FixedFilterSelectBean to select the current
 * user's fixed-asset rows. Each non-empty selection list becomes a parenthesised group of equality
 * tests joined by or, groups are joined by and, and location adds at most one test on the most
 * specific key set. The result is one array with the clause first, then one argument per ? in
 * placeholder order. fliterAllUseSql builds the same clause without the receive group.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.text.TextUtils;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedFilterSelectBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.OrgOperatorBean;

import java.util.ArrayList;
import java.util.List;

public class FixedFilterUtil {

    /**
     * Example: states [在用, 闲置] and nothing else give "userid = ? and (usestate = ? or usestate = ?
     * ) " with args {userId, 在用, 闲置}; with no selections at all the clause is just "userid = ? ".
     */
    public static String[] fliterUseSql(FixedFilterSelectBean selectBean, OrgOperatorBean orgBean){
        List<String> npArr = new ArrayList<>();
        String sql = "userid = ? and ";
        // Arguments are collected in a list, one per placeholder, in placeholder order.
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(App.getMyApplication().getUserId_2()));
        if(selectBean.stateSelectList.size() > 0){
            //有选择状态的话需要在where语句中增加条件,扩充参数
            sql = sql + "(";
            for(String state:selectBean.stateSelectList){
                sql = sql + "usestate = ? or ";
                args.add(state);
            }
            // Cutting three characters removes the trailing "or " but keeps the space before it,
            // then the group is closed and "and " is appended for the next condition.
            sql = sql.substring(0,sql.length() - 3) + ") and ";
        }
        if(selectBean.receiverSelectList.size() > 0){
            sql = sql + "(";
            for(String s:selectBean.receiverSelectList){
                sql = sql + "is_use = ? or ";
                // Only the exact label "已领用" binds Y; every other selected label binds N.
                if(s.equals("已领用")){
                    args.add("Y");
                }else{
                    args.add("N");
                }
            }
            sql = sql.substring(0,sql.length() - 3) + ") and ";
        }

        // orgBean is appended to the caller's own orgSelectList, so the passed bean changes, and
        // reusing it across calls adds orgBean again each time.
        if(orgBean != null){
            selectBean.orgSelectList.add(orgBean);
        }
        if(selectBean.orgSelectList.size() > 0){
            sql = sql + "(";
            for(OrgOperatorBean org:selectBean.orgSelectList){
                sql = sql + "pk_org = ? or ";
                args.add(String.valueOf(org.pkOrg));
            }
            sql = sql.substring(0,sql.length() - 3) + ") and ";
        }

        if(selectBean.categorySelectList.size() > 0){
            sql = sql + "(";
            for(String category:selectBean.categorySelectList){
                sql = sql + "category_name = ? or ";
                args.add(category);
            }
            sql = sql.substring(0,sql.length() - 3) + ") and ";
        }
        // Only the most specific non-empty key is tested: house, else floor, else build, else
        // project; TextUtils.isEmpty treats null and empty alike.
        if(!TextUtils.isEmpty(selectBean.pk_houses)){
            sql = sql + "pk_house = ? and ";
            args.add(String.valueOf(selectBean.pk_houses));
        }else if(!TextUtils.isEmpty(selectBean.pk_floor)){
            sql = sql + "pk_floor = ? and ";
            args.add(String.valueOf(selectBean.pk_floor));

        }else if(!TextUtils.isEmpty(selectBean.pk_build)){
            sql = sql + "pk_build = ? and ";
            args.add(String.valueOf(selectBean.pk_build));

        }else if(!TextUtils.isEmpty(selectBean.pk_project)){
            sql = sql + "pk_project = ? and ";
            args.add(String.valueOf(selectBean.pk_project));
        }

        //处理sql语句
        sql = sql.substring(0,sql.length() - 4);
        npArr.add(sql);
        //处理参数
        // args holds one argument per placeholder, in placeholder order.
        npArr.addAll(args);

        return  npArr.toArray(new String[npArr.size()]);

    }

    /**
     * Same clause as fliterUseSql except the receive (is_use) group; it also appends orgBean to
     * selectBean.orgSelectList.
     */
    public static String[] fliterAllUseSql(FixedFilterSelectBean selectBean, OrgOperatorBean orgBean){
        List<String> npArr = new ArrayList<>();
        String sql = "userid = ? and ";
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(App.getMyApplication().getUserId_2()));
        if(selectBean.stateSelectList.size() > 0){
            //有选择状态的话需要在where语句中增加条件,扩充参数
            sql = sql + "(";
            for(String state:selectBean.stateSelectList){
                sql = sql + "usestate = ? or ";
                args.add(state);
            }
            sql = sql.substring(0,sql.length() - 3) + ") and ";
        }

        if(orgBean != null){
            selectBean.orgSelectList.add(orgBean);
        }
        if(selectBean.orgSelectList.size() > 0){
            sql = sql + "(";
            for(OrgOperatorBean org:selectBean.orgSelectList){
                sql = sql + "pk_org = ? or ";
                args.add(String.valueOf(org.pkOrg));
            }
            sql = sql.substring(0,sql.length() - 3) + ") and ";
        }

        if(selectBean.categorySelectList.size() > 0){
            sql = sql + "(";
            for(String category:selectBean.categorySelectList){
                sql = sql + "category_name = ? or ";
                args.add(category);
            }
            sql = sql.substring(0,sql.length() - 3) + ") and ";
        }
        if(!TextUtils.isEmpty(selectBean.pk_houses)){
            sql = sql + "pk_house = ? and ";
            args.add(String.valueOf(selectBean.pk_houses));
        }else if(!TextUtils.isEmpty(selectBean.pk_floor)){
            sql = sql + "pk_floor = ? and ";
            args.add(String.valueOf(selectBean.pk_floor));

        }else if(!TextUtils.isEmpty(selectBean.pk_build)){
            sql = sql + "pk_build = ? and ";
            args.add(String.valueOf(selectBean.pk_build));

        }else if(!TextUtils.isEmpty(selectBean.pk_project)){
            sql = sql + "pk_project = ? and ";
            args.add(String.valueOf(selectBean.pk_project));
        }

        //处理sql语句
        sql = sql.substring(0,sql.length() - 4);
        npArr.add(sql);
        //处理参数
        npArr.addAll(args);

        return  npArr.toArray(new String[npArr.size()]);
    }
}
