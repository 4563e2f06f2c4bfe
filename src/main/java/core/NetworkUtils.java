package core;

/** PelroVex.DeviceInfo under the name core.NetworkUtils. */
public class NetworkUtils extends PelroVex.DeviceInfo {
}
