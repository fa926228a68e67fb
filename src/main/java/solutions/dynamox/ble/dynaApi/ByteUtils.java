/*
 * Static helpers that show bytes as hex and turn bytes into an unsigned number by way of strings
 * of binary digits.
 */
package solutions.dynamox.ble.dynaApi;

import logging.Logger;

public class ByteUtils {

    /**
     * Each byte becomes two lowercase hex digits followed by a comma, so {0x0A, 0xFF} gives
     * "[0a,ff,]" with a trailing comma. A null array throws inside the try and yields an empty
     * string.
     */
    public static String toHexString(byte[] bytes) {
        try {
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            builder.append("[");
            for (byte bt : bytes) {
                builder.append(String.format("%02x,", bt));
            }
            builder.append("]");
            return builder.toString();
        } catch (Exception exception) {
            Logger.exception(exception);
            return "";
        }
    }

    /**
     * Reads the first four bytes as big-endian and unsigned: {0, 0, 1, 2} concatenates to bits
     * ending in 100000010, which is 258. Extra bytes are ignored, and fewer than four throw.
     */
    public static long bytesToLong(byte[] value) {
        String str1 = byteToBinary(value[0]);
        String str2 = byteToBinary(value[1]);
        String str3 = byteToBinary(value[2]);
        String str4 = byteToBinary(value[3]);

        return binaryToLong(str1 + str2 + str3 + str4);
    }

    /**
     * Walks from the last character and weights each digit by 2 raised to its distance from the
     * end. An empty string gives 0, and a non-digit character throws NumberFormatException.
     */
    public static long binaryToLong(String value) {
        long result = 0;
        value = value.trim();
        for(int i = value.length() - 1; i >= 0; i--) {
            long val = Integer.parseInt(String.valueOf(value.charAt(i)));
            result += val * (Math.pow(2, value.length() - 1 - i));
        }
        return result;
    }

    public static String byteToBinary(byte val) {
        // Masking makes a negative byte unsigned, so -1 becomes 255.
        int value = val & 0xFF;
        if (value == 0) {
            return "00000000";
        }

        StringBuilder binary = new StringBuilder(Integer.toBinaryString(value));
        // Pads to eight digits: 5 is "101", so five zeros are added to give "00000101". An
        // eight-digit value such as 128 gives 8 here and is left as it is.
        int preff = 8 - (binary.length() % 8);

        if (preff != 8) {
            for(int i = 0; i < preff; i++) {
                binary.insert(0, "0");
            }
        }

        return binary.toString();
    }
}
