/*
 * Captures the generic List<CallLogEntity> type so Gson can build call-log entities from a JSON
 * array.
 */
package com.ralnorio.simbackup.services

import com.google.gson.reflect.TypeToken
import com.ralnorio.simbackup.entity.CallLogEntity

internal class CallLogListTypeToken : TypeToken<List<CallLogEntity>>()
