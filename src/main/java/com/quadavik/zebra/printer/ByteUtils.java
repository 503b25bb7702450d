package com.quadavik.zebra.printer;

/**
 * Byte array helpers for printer commands.
 */
public class ByteUtils {

    /**
     * Byte[] 转 byte[]
     *
     * @param array 数组，null 返回 null
     * @return 基本类型数组
     */
    public static byte[] toPrimitive(Byte[] array) {
        if (array == null) {
            return null;
        }
        byte[] result = new byte[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i];
        }
        return result;
    }
}
