package device_fruits;

/**
 * Device settings: whether net-opt's default may follow the device (an Adjust device id). No setting in the
 * program turns that check on.
 */
public class DeviceSettings {
    private static final DeviceSettings INSTANCE = new DeviceSettings();

    public static DeviceSettings getInstance() {
        return INSTANCE;
    }

    public boolean isDeviceCheckEnabled() {
        return false;
    }
}
