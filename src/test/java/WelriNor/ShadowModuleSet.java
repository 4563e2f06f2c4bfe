package WelriNor;

import com.appsflyer.calviRix_2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The build's switch between the new and the legacy module set, set by a test. */
@Implements(calviRix_2.class)
public class ShadowModuleSet {
    static boolean newSet = true;

    @Implementation
    protected static boolean vuFc5uf_fruits() {
        return newSet;
    }
}
