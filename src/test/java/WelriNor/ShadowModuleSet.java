package WelriNor;

import com.appsflyer.calviRix_2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A build that picks the legacy module set rather than the new one. */
@Implements(calviRix_2.class)
public class ShadowModuleSet {

    @Implementation
    protected static boolean vuFc5uf_fruits() {
        return false;
    }
}
