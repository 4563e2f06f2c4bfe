package util;

/** PelroVex.AppInfo under the name util.PackageHelper. */
public class PackageHelper extends PelroVex.AppInfo {
}
