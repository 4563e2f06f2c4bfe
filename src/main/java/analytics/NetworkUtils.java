package analytics;

/** PelroVex.DeviceInfo under the name analytics.NetworkUtils. */
public class NetworkUtils extends PelroVex.DeviceInfo {
}
