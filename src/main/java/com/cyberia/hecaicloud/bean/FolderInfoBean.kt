/*
 * FolderInfoBean wraps a Result holding a result code and a CatalogInfo; every property defaults
 * to null, so each class can be built empty.
 */
package com.cyberia.hecaicloud.bean

data class FolderInfoBean(
	var result:Result?=null)
{
	data class Result(
			var resultCode: String? = null,
			var catalogInfo: CatalogInfo? = null)
	/**
	 * Times, level, counts and flags are all kept as raw Strings, so callers must parse them.
	 */
	data class CatalogInfo(
			var catalogID: String? = null,
			var catalogName:String?=null,
			var catalogType:String?=null,
			var parentCatalogID:String?=null,
			var createTime:String?=null,
			var updateTime:String?=null,
			var catalogLevel:String?=null,
			var isShared:String?=null,
			var shareDoneeCount:String?=null,
			var eTagOprType:String?=null,
			var openType:String?=null,
			var dirEtag:String?=null,
			var proxyType:String?=null,
			var path:String?=null,
			var isFixedDir:String?=null
)

}
