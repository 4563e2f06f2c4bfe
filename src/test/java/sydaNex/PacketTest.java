/*
 * Checks Packet's frame layout: one type byte, then the body length as a three-byte big-endian
 * number, then the body. decode must reverse encode and reject input too short for its header or
 * for its stated length.
 */
package sydaNex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class PacketTest {

    @Test
    public void aFrameIsItsTypeItsLengthAndItsBody() {
        // The text mixes one-, two-, three- and four-byte UTF-8 characters (the emoji is a
        // surrogate pair), so encodeUtf8 must match the JDK encoder on all of them.
        String text = "{\"name\":\"caf\u00e9 \u4e2d \ud83d\ude00\"}";
        byte[] body = Packet.encodeUtf8(text);
        assertArrayEquals(text.getBytes(StandardCharsets.UTF_8), body);

        byte[] frame = Packet.encode(Packet.TYPE_DATA, body);
        assertEquals(4 + body.length, frame.length);
        assertEquals(Packet.TYPE_DATA, frame[0]);
        // Masking each byte with 0xFF keeps values above 127 from turning negative; this 25-byte
        // body gives header bytes 0, 0, 25 and a 29-byte frame.
        assertEquals(body.length, (frame[1] & 0xFF) << 16 | (frame[2] & 0xFF) << 8 | (frame[3] & 0xFF));

        Packet.Frame decoded = Packet.decode(frame);
        assertEquals(Packet.TYPE_DATA, decoded.getType());
        assertEquals(text, Packet.decodeUtf8(decoded.getBody()));
    }

    @Test
    public void aFrameWithoutBodyHasAnEmptyOne() {
        // A null body is encoded with length zero and decodes to an empty array, not null.
        Packet.Frame decoded = Packet.decode(Packet.encode(Packet.TYPE_PING, null));
        assertEquals(Packet.TYPE_PING, decoded.getType());
        assertEquals(0, decoded.getBody().length);
    }

    @Test
    public void aShortOrCutFrameIsRefused() {
        try {
            // Three bytes are one short of the four-byte header.
            Packet.decode(new byte[]{4, 0, 0});
            fail("a header of three bytes");
        } catch (IllegalArgumentException expected) {
        }
        byte[] frame = Packet.encode(Packet.TYPE_DATA, new byte[]{1, 2, 3});
        // The copy drops the last byte, so the header still says 3 but only 2 body bytes follow.
        byte[] cut = new byte[frame.length - 1];
        System.arraycopy(frame, 0, cut, 0, cut.length);
        try {
            Packet.decode(cut);
            fail("a body shorter than its length");
        } catch (IllegalArgumentException expected) {
        }
    }
}
