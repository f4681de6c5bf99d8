/*
 * Wraps an optional Root, which defaults to null, so an empty instance can be built.
 */
package com.cyberia.hecaicloud.bean

data class HeCaiLoginBean(
	val root:Root? = null

)
