/*
 * Process-wide singleton that maps string ids to weak references, letting objects be handed over
 * by id without keeping them alive; getData returns null for unknown ids or collected objects.
 */
package com.ralnorio.simbackup.utils

import java.lang.ref.WeakReference
import java.util.HashMap

//通过弱引用传递数据对象
class WeakRefHolder private constructor() {
    private var mMap = HashMap<String, WeakReference<Any>>()

    fun saveData(id: String, any: Any?) {
        mMap[id] = WeakReference(any)

    }

    fun getData(id: String): Any? {
        if (mMap[id] != null) {
            return mMap[id]?.get()
        }
        return null
    }

    companion object {

        val INSTANCE: WeakRefHolder = SingleHolder.holder
    }

    private object SingleHolder {
        val holder = WeakRefHolder()
    }
}
