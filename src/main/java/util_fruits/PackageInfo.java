package util_fruits;

/** PelroVex.AppInfo under the name util_fruits.PackageInfo. */
public class PackageInfo extends PelroVex.AppInfo {
}
