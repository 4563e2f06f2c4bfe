/*
 * Robolectric runs this body in place of FeatureFlags.useNewModuleSet in tests that list this
 * shadow, so it always returns false.
 */
package WelriNor;

import com.appsflyer.FeatureFlags;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A build that picks the legacy module set rather than the new one. */
@Implements(FeatureFlags.class)
public class ShadowModuleSet {

    @Implementation
    protected static boolean useNewModuleSet() {
        return false;
    }
}
