/*
 * Holds desc and a backtick-escaped field named return, a Kotlin keyword; both default to null.
 */
package com.cyberia.hecaicloud.bean

data class Root(
	val desc:String? = null,
	val `return`:String?=null
)
