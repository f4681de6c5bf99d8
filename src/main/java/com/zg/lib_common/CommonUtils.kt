/*
 * Gathers stateless helpers: random digit strings, an HMAC-SHA256 hex digest, conversions between
 * byte arrays and hex text, and a count-once filter over two string lists. The private
 * byteArrayToHexString serves sha256_HMAC. bytesToHexString is the public encoder and returns null
 * for null or empty input where the private one returns an empty string.
 */
package com.zg.lib_common

import java.security.SecureRandom
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs

object CommonUtils {

    /**
     * 从输入的数字中随机生成字符串   0123456789
     */
    @JvmStatic
    fun getRandomNum(card_len: Int): String {
        // 先创建一个0-9的字符数组
        val arr = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9')
        // 用来存储产生的字符串
        val sb = StringBuffer()
        val f = SecureRandom()
        // 抽取 card_len 个数字，超出范围的结果重新抽取
        var i = 0
        // nextInt(36) yields 0..35, so abs never changes it. Only draws 0..9 are kept and the rest
        // are drawn again, which gives each digit equal odds at about 3.6 draws per kept digit. A
        // card_len of zero or less returns an empty string.
        while (i < card_len) {
            val index = abs(f.nextInt(36))
            if (index in arr.indices) {
                sb.append(arr[index])
                i++
            }
        }
        return sb.toString()
    }

    /**
     * 采用HmacSHA256算法加密
     */
    @JvmStatic
    fun sha256_HMAC(message: String, secret: String): String {
        var hash = ""
        try {
            val sha256_HMAC = Mac.getInstance("HmacSHA256")
            // Kotlin's toByteArray encodes key and message as UTF-8. Any exception during lookup,
            // init or hashing leaves hash empty, and that empty string is returned.
            val secret_key = SecretKeySpec(secret.toByteArray(), "HmacSHA256")
            sha256_HMAC.init(secret_key)
            val bytes = sha256_HMAC.doFinal(message.toByteArray())
            hash = byteArrayToHexString(bytes)
            println(hash)
        } catch (e: Exception) {
        }

        return hash
    }

    private fun byteArrayToHexString(b: ByteArray?): String {
        val sb = StringBuilder()
        if (b != null) {
            for (i in b.indices) {
                // Masking with 0xFF maps a negative byte into 0..255, and the pad keeps two digits
                // per byte: 0x0A gives "0a" and -1 gives "ff".
                val hex = Integer.toHexString(b[i].toInt() and 0xFF)
                if (hex.length == 1) {
                    sb.append('0')
                }
                sb.append(hex)
            }
        }
        return sb.toString().lowercase(Locale.getDefault())
    }

    /**
     * 字节数组转16进制字符串
     */
    fun bytesToHexString(src: ByteArray?): String? {
        val stringBuilder = StringBuilder("")
        if (src == null || src.size <= 0) {
            return null
        }
        for (i in src.indices) {
            val v = src[i].toInt() and 0xFF
            val hv = Integer.toHexString(v)
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString()
    }

    /**
     * 十六进制转byte
     */
    @JvmStatic
    fun hexStringToBytes(hexString: String?): ByteArray? {
        hexString ?: return null
        if (hexString == "") return null
        val inHex = hexString.uppercase(Locale.getDefault())
        // Uppercasing lets lowercase input match the lookup table in charToByte. An odd final
        // character is dropped, so "a1f" gives the single byte 0xA1.
        val hexlen = inHex.length / 2
        val result = ByteArray(hexlen)
        val chars = inHex.toCharArray()
        for (i in 0 until hexlen) {
            val pos = i * 2
            result[i] = ((charToByte(chars[pos]).toInt()) shl 4 or charToByte(chars[pos + 1]).toInt()).toByte()
        }
        return result
    }

    private fun charToByte(c: Char): Byte {
        return "0123456789ABCDEF".indexOf(c).toByte()
    }

    fun bytesToString(bytes: ByteArray?): String? {
        if (bytes == null || bytes.isEmpty()) {
            return null
        }
        val stringBuilder = StringBuilder()
        for (aByte in bytes) {
            // Each byte becomes two uppercase digits and a colon, and the trailing colon is then
            // removed, so [0x0A, -1] gives "0A:FF".
            stringBuilder.append(String.format("%02X:", aByte))
        }
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        }
        return stringBuilder.toString()
    }

    /**
     * 返回两个列表合并计数后只出现一次的内容
     */
    fun getDiffrentList(list1: ArrayList<String>, list2: ArrayList<String>): ArrayList<String> {
        var fList = list1
        var sList = list2
        val result = ArrayList<String>()
        val startTime = System.currentTimeMillis()
        val map = HashMap<String, Int>(fList.size + sList.size)
        // Swapping only changes which list is counted first, so the counts and the result are the
        // same either way. For example, [a, b, b] and [b, c] count a=1, b=3, c=1 and return a and
        // c in HashMap iteration order.
        if (sList.size > fList.size) {
            val temp = sList
            sList = fList
            fList = temp
        }
        // Entries of both lists are counted, so a value repeated in either list reaches 2 and is
        // dropped.
        for (string in fList) {
            map[string] = (map[string] ?: 0) + 1
        }
        for (string in sList) {
            map[string]?.let {
                map[string] = it + 1
            } ?: let {
                map[string] = 1
            }
        }
        for (entry in map.entries) {
            val key = entry.key
            val value = entry.value
            if (value == 1) {
                result.add(key)
            }
        }
        val endTime = System.currentTimeMillis()
        println("方法4 耗时：" + (endTime - startTime) + " 毫秒")
        return result
    }
}
