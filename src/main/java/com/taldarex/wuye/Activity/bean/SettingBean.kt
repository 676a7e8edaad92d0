/*
 * Holds three strings, title, describe and button, each optional when constructed.
 */
package com.taldarex.wuye.Activity.bean

data class SettingBean(var title : String = "" , var describe : String = "" , var button : String = "")
