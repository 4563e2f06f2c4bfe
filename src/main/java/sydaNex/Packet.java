/*
 * Builds and parses framed packets with a 4-byte header: one type byte, then a 3-byte big-endian
 * body length, then the body. encode writes that layout from a type and optional data, and decode
 * reverses it into a Frame. The TYPE_ constants are the type values. encodeUtf8 and decodeUtf8
 * convert strings to and from UTF-8 bytes by hand, so text bodies can be carried in frames.
 */
package sydaNex;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 数据包
 */

public class Packet {

    /**
     * Holds the result of decode: the type from the first header byte and a body array sized to
     * the declared length.
     */
    public static class Frame {
        int type;
        byte[] body;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public byte[] getBody() {
            return body;
        }

        public void setBody(byte[] body) {
            this.body = body;
        }

        public Frame(int type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }


    public static final int TYPE_CONNECT = 1;
    public static final int TYPE_CONNECTED = 2;
    public static final int TYPE_PING = 3;
    public static final int TYPE_DATA = 0x04;
    public static final int TYPE_ACK = 6;
    public static final int TYPE_CLOSE = 5;

    private static void reserved(byte[] data) {

    }

    /**
     * The buffer is trimmed to the bytes actually written. For example, "é" (U+00E9) becomes C3 A9
     * and "中" (U+4E2D) becomes E4 B8 AD.
     */
    public static byte[] encodeUtf8(String input) {
        //utf8编码后字节数最多是是原字符串的三倍
        byte[] bytes = new byte[input.length() * 3];
        int size = 0;
        //截取字符串的code point
        for (int i = 0; i < input.length(); i++) {
            int codePoint = input.codePointAt(i);
            //按照utf8格式转换成字节数组
            int[] codes;
            if (codePoint <= 0x7F) {
                codes = new int[]{codePoint};
            } else if ((codePoint > 0x7F) && (codePoint <= 0X7FF)) {
                codes = new int[]{((codePoint >> 6) | 0xC0), ((codePoint & 0x3F) | 0x80)};
            } else if (codePoint > 0xFFFF) {
                codes = new int[]{((codePoint >> 18) | 0xF0), (((codePoint >> 12) & 0x3F) | 0x80), (((codePoint >> 6) & 0x3F) | 0x80), ((codePoint & 0x3F) | 0x80)};
                // codePointAt read a surrogate pair here, so the low surrogate is skipped. Two
                // chars then yield 4 bytes, which stays within the triple-length buffer.
                i++;
            } else {
                codes = new int[]{((codePoint >> 12) | 0xE0), (((codePoint & 0XFC0) >> 6) | 0X80), ((codePoint & 0X3F) | 0X80)};
            }
            //填入字节数组
            for (int j = 0; j < codes.length; j++) {
                bytes[size] = (byte) codes[j];
                size++;
            }
        }
        return Arrays.copyOfRange(bytes, 0, size);
    }

    /**
     * The lead byte picks the sequence length: below 0x80 is one byte, below 0xE0 two, from 0xF0
     * four, and anything else three. Continuation bytes have their top two bits masked off and are
     * shifted in. For example, E4 B8 AD becomes (4<<12)+(0x38<<6)+0x2D = 0x4E2D.
     */
    public static String decodeUtf8(byte[] utf8) {

        int size = utf8.length;
        List<Integer> codePointList = new LinkedList<>();

        for (int i = 0; i < size; ) {
            int codePoint;
            if ((utf8[i] & 0xFF) < 0X80) {
                //ascii
                codePoint = (utf8[i] & 0xFF);
                i += 1;
            } else if ((utf8[i] & 0xFF) < 0XE0) {
                codePoint = ((utf8[i] & 0xFF & 0X3F) << 6) + (utf8[i + 1] & 0xFF & 0X3F);
                i += 2;
            } else if ((utf8[i] & 0xFF) >= 0XF0) {
                codePoint = ((utf8[i] & 0xFF & 0X07) << 18) + ((utf8[i + 1] & 0xFF & 0X3F) << 12) + ((utf8[i + 2] & 0xFF & 0X3F) << 6) + (utf8[i + 3] & 0xFF & 0X3F);
                i += 4;
            } else {
                codePoint = ((utf8[i] & 0xFF & 0X0F) << 12) + ((utf8[i + 1] & 0xFF & 0X3F) << 6) + (utf8[i + 2] & 0xFF & 0X3F);
                i += 3;
            }
            codePointList.add(codePoint);
        }
        int[] codePoints = new int[codePointList.size()];
        for (int i = 0; i < codePointList.size(); i++) {
            codePoints[i] = codePointList.get(i);
        }
        return new String(codePoints, 0, codePoints.length);
    }


    /**
     * A null data array gives a 4-byte header with length 0. Only the low 24 bits of the length
     * are written, big-endian. For example, a 300-byte body gives 00 01 2C.
     */
    public static byte[] encode(int type, byte[] data) {
        //prepare package
        int bodySize = 0;
        if (data != null) {
            bodySize = data.length;
        }
        byte[] array = new byte[4 + bodySize];

        array[0] = (byte) type;
        array[1] = (byte) (bodySize >> 16);
        array[2] = (byte) (bodySize >> 8);
        array[3] = (byte) bodySize;

        //data
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                array[4 + i] = data[i];
            }
        }
        return array;
    }

    public static Frame decode(byte[] input) {
        if (input.length < 4) {
            throw new IllegalArgumentException("packet header too short: " + input.length);
        }
        byte[] data = Arrays.copyOf(input, input.length);
        // The byte is signed, so type values from 0x80 upward come out negative.
        int type = data[0];
        // The three length bytes are masked to unsigned and joined big-endian. For example, the
        // header 04 00 00 05 gives type 4 and size 5.
        int size = ((data[1] & 0xFF) << 16 | (data[2] & 0xFF) << 8 | (data[3] & 0xFF) >>> 0);
        // The check rejects a declared body longer than the bytes that follow the header. Any
        // bytes beyond the declared size are ignored.
        if (size > data.length - 4) {
            throw new IllegalArgumentException("packet body length " + size + " exceeds available " + (data.length - 4));
        }

        byte[] body = size > 0 ? new byte[size] : new byte[0];

        for (int i = 0; i < body.length; i++) {
            body[i] = data[i + 4];
        }
        return new Frame(type, body);
    }


}
