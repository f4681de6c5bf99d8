/*
 * Pairs an integer code with an untyped, nullable payload; code starts at 0 until init assigns it.
 */
package com.ralnorio.simbackup.entity

class EventBusBean(code: Int, body: Any?) {
    var code = 0

    // 对应的model
    var body: Any? = null

    init {
        this.code = code
        this.body = body
    }

}
