package com.ralnorio.simbackup.utils

import java.nio.ByteBuffer
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class Convert2Util{
    companion object{
        //硬件容量单位的换算 ：
        //1 字节 （Byte） = 8 位(bit)
        //1024 字节(byte) = 1 K
        //1024 K 　　　　　= 1 M
        //1024 M　　　　　 = 1 G
        //1024 G　　　　　 = 1 T
        //1024 T　　　　　 = 1 P
        //1024 P　　　　　 = 1 E
        //1024 E　　　　　 = 1 Z
        //1024 Z　　　　　 = 1 Y
        //1024 Y　　　　　 = 1 B
        private const val GB = 1024 * 1024 * 1024//定义GB的计算常量
        private const val MB = 1024 * 1024//定义MB的计算常量
        private const val KB = 1024//定义KB的计算常量
        /**
         * Returns the number in the largest unit that is at least 1, without the unit, to one
         * decimal, e.g. 1572864 bytes gives 1.5 MB, "1.5", then 1.5f.
         */
        fun bytes2kb(bytes : Long):Float{
            return if (bytes / GB>=1){
                val f = DecimalFormat("###.0", DecimalFormatSymbols(Locale.ROOT))
                f.format(bytes.toDouble() / GB).toFloat()
            }else if (bytes/ MB>=1){
                val f = DecimalFormat("###.0", DecimalFormatSymbols(Locale.ROOT))
                f.format(bytes.toDouble() / MB).toFloat()
            }else if (bytes/ KB>=1){
                val f = DecimalFormat("###.0", DecimalFormatSymbols(Locale.ROOT))
                f.format(bytes.toDouble() / KB).toFloat()
            }else{bytes.toFloat()}
        }

        fun convertLongToByteArray(value: Long): ByteArray {
            // ByteBuffer is big-endian by default, so 1L gives seven zero bytes followed by 1.
            return ByteBuffer.allocate(8)
                .putLong(value)
                .array()
        }

        /**
         * Expects exactly 8 big-endian bytes, the inverse of convertLongToByteArray.
         */
        fun convertByteArrayToLong(byteArray: ByteArray): Long {
            val buffer = ByteBuffer.allocate(8)
            buffer.put(byteArray,0,byteArray.size)
            // flip moves the position back to 0 so getLong reads the bytes just written.
            buffer.flip()//need flip
            return buffer.long
        }


        /**
         * Turns 14 digits in yyyyMMddHHmmss form into "yyyy-MM-dd HH:mm:ss".
         */
        fun convertDateToString(time: String): String {
            return   convertToString(convertToCalender(time,"yyyyMMddHHmmss"),"yyyy-MM-dd HH:mm:ss")
        }

        /**
         *  将此日历类型转换为指定格式的String
         */
        private fun convertToString(cld: Calendar, template: String): String {
            val sdf = SimpleDateFormat(template,Locale.getDefault())

            return sdf.format(cld.time)
        }

        /**
         * If parsing fails, the exception is swallowed and the Calendar keeps the current time.
         */
        private fun convertToCalender(time: String, template: String): Calendar {
            val cl = Calendar.getInstance()
            try {
                val sdf = SimpleDateFormat(template,Locale.getDefault())
                val security = sdf.parse(time)

                cl.time = security!!
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return cl
        }

    }
}
