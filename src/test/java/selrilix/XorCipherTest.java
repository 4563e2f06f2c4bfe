/*
 * Checks that xor with key "k3y" followed by xorToString with the same key gives "hello" back, and
 * pins what both methods return for an empty key.
 */
package selrilix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class XorCipherTest {

    @Test
    public void roundTripWithKeyAndEmptyKeyLeavesBytes() {
        byte[] hidden = XorCipher.xor("hello".getBytes(StandardCharsets.UTF_8), "k3y");
        assertEquals("hello", XorCipher.xorToString(hidden, "k3y"));
        assertEquals("abc", XorCipher.xorToString("abc".getBytes(StandardCharsets.UTF_8), ""));
        assertArrayEquals(new byte[]{1, 2}, XorCipher.xor(new byte[]{1, 2}, ""));
    }
}
