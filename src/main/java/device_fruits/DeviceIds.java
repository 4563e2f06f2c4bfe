package device_fruits;

/** tracker.Tracker under the name evdelor.EventTracker reads the IDFA and uid by (getIDFA, getUid). */
public class DeviceIds extends tracker.Tracker {
}
