package RenlaTra;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FeatureGateTest {

    @Test
    public void theGateLeavesTrackingOn() {
        // isActive() turns tracking off at the bootstrap; this version's gate is open
        assertFalse(FeatureGate.getInstance().isActive());
        assertTrue(FeatureGate.getInstance().isTrackingAllowed());
    }
}
