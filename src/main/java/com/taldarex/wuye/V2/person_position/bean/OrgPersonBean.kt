/*
 * Stores an organisation tree in LitePal and rebuilds it from there. Each node points to its
 * parent through pk_parent, which holds the parent's pk_org, and its people are PsnBean rows that
 * share its pk_org. Saving and reading both walk the tree depth-first and tag or filter every row
 * by the current app user's userId_2.
 */
package com.taldarex.wuye.V2.person_position.bean

import com.taldarex.wuye.V2.App

import java.io.Serializable

import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

class OrgPersonBean(
        var child : ArrayList<OrgPersonBean>?=null,
        var level: Int = 1,
        val name: String,
        val pk_org: String,
        val pk_parent: String,
        var psn: ArrayList<PsnBean>?,
        var open: Boolean = false,
        var userid:String?
) : LitePalSupport(), Serializable {



    /**
     * Renumbers all descendants from this node's level. For example, a level-1 root gives its
     * children 2 and its grandchildren 3.
     */
    fun resetLevel() {
         if (!child.isNullOrEmpty()){
             child!!.forEach{
                 it.level = level + 1
                 it.resetLevel()
             }
         }
    }

    /**
     * Each node is saved before its people and children, and saveThrows raises an exception if any
     * row fails to save.
     */
    fun saveOrgData(){
         userid= App.getMyApplication().userId_2;
         this.saveThrows();
         if (!psn.isNullOrEmpty()){
             psn?.forEach{
                 it.userid = App.getMyApplication().userId_2;
                 it.saveThrows()
             }
         }

        if (!child.isNullOrEmpty()){
            child?.forEach{
                it.saveOrgData()
            }
        }
    }


    fun readChildAndPsn(){
        // The cast gives null whenever LitePal's list is not an ArrayList.
        child = LitePal.where("pk_parent=? and  userid =?", pk_org,App.getMyApplication().userId_2).find(OrgPersonBean::class.java) as? ArrayList<OrgPersonBean>
        psn = LitePal.where("pk_org=? and  userid =?", pk_org,App.getMyApplication().userId_2).find(PsnBean::class.java)as? ArrayList<PsnBean>

        if (!child.isNullOrEmpty()){
            child?.forEach {
                it.readChildAndPsn()
            }
        }
    }

}
