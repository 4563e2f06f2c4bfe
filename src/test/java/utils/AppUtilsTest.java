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
    public void prefsRoundTripThroughTheJoinedNames() {
        util_fruits.PreferenceUtils.putAndCommitKey(context, "referrer", "utm_source=store");
        assertEquals("utm_source=store", PelroVex.CommonUtil.getByKey(context, "referrer", ""));
        config.ConfigStore.putAndCommitKey(context, "first_run", false);
        assertFalse(config.ConfigStore.getByKey(context, "first_run", Boolean.TRUE));
        prefs.PrefsHelper.putAndCommitKey(context, "revenue_total", 1.5f);
        assertEquals(1.5f, tracker.Prefs.getByKey(context, "revenue_total", 0f), 0f);
    }

    @Test
    public void absentOrOtherTypedKeysGiveTheDefault() {
        assertEquals("fallback", AppUtils.getByKey(context, "never_written", "fallback"));
        AppUtils.putAndCommitKey(context, "count", 3L);
        assertEquals(7, AppUtils.getByKey(context, "count", 7));
        assertEquals("fallback", AppUtils.getByKey(context, "count", "fallback"));
    }

    @Test
    public void filesSaveAndLoadWithAndWithoutEncryption() throws Exception {
        util.FileStore.saveFile(context, "orders", "{\"id\":\"sku_1\"}", true);
        String onDisk = new String(Files.readAllBytes(new File(context.getFilesDir(), "orders").toPath()));
        assertFalse(onDisk.contains("sku_1"));
        assertEquals("{\"id\":\"sku_1\"}", util_fruits.FileUtils.loadFile(context, "orders", true));

        storage_fruits.FileStore.save(context, "plain", "line one");
        assertEquals("line one", util.AppUtils.loadFile(context, "plain", false));

        assertNull(AppUtils.loadFile(context, "missing", true));
        assertTrue(AppUtils.loadFile(context, "plain", true).isEmpty());
    }
}
