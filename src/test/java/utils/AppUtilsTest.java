/*
 * Checks the AppUtils helpers against the Robolectric application context. saveFile writes into
 * the app's files directory, encrypted or plain by its last argument, and loadFile reads back with
 * the same choice. putAndCommitKey and getByKey store and fetch a string, with a default when the
 * key is absent.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void filesSaveAndLoadWithAndWithoutEncryption() throws Exception {
        AppUtils.saveFile(context, "orders", "{\"id\":\"sku_1\"}", true);
        String onDisk = new String(Files.readAllBytes(new File(context.getFilesDir(), "orders").toPath()));
        // With encryption on, the raw bytes on disk must not contain the plain text.
        assertFalse(onDisk.contains("sku_1"));
        assertEquals("{\"id\":\"sku_1\"}", AppUtils.loadFile(context, "orders", true));

        AppUtils.saveFile(context, "plain", "line one", false);
        assertEquals("line one", AppUtils.loadFile(context, "plain", false));

        // A missing file loads as null, while a plain file read as if it were encrypted loads as
        // an empty string, not null.
        assertNull(AppUtils.loadFile(context, "missing", true));
        assertTrue(AppUtils.loadFile(context, "plain", true).isEmpty());
    }

    @Test
    public void aStoredStringReadsBackAndAnUnsetOneGivesTheDefault() {
        AppUtils.putAndCommitKey(context, "token", "abc");
        assertEquals("abc", AppUtils.getByKey(context, "token", ""));
        // A key that was never stored returns the caller's default rather than null.
        assertEquals("none", AppUtils.getByKey(context, "never_stored", "none"));
    }
}
