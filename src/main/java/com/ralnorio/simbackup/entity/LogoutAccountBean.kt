/*
 * Holds the logout response as a numeric code, a message text and a status string.
 */
package com.ralnorio.simbackup.entity

data class LogoutAccountBean(val code: Int, val message: String, val status: String)
