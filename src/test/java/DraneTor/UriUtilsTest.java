/*
 * Pins UriUtils.isValidSize at its edges: 512 by 384 passes, one more in either dimension fails,
 * and a width of Integer.MIN_VALUE is rejected rather than slipping through.
 */
package DraneTor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriUtilsTest {

    @Test
    public void thumbnailsFitIn512By384() {
        assertTrue(UriUtils.isValidSize(512, 384));
        assertTrue(UriUtils.isValidSize(96, 96));
        assertFalse(UriUtils.isValidSize(513, 384));
        assertFalse(UriUtils.isValidSize(512, 385));
        assertFalse(UriUtils.isValidSize(Integer.MIN_VALUE, 100));
    }
}
