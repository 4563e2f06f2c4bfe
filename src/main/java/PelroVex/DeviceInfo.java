/*
 * Collects device, network and identity data through static helpers: the Android ID, maker and
 * model, connection type and state, root indicators, screen size, ad identifiers, a digest of the
 * app's signing certificate, and a one-character key kept in storage. Most lookups catch their own
 * exceptions and return a fallback string, -1, false or null instead of throwing. Methods without
 * a Context parameter read one from AppContextHolder, so that holder must be set before they run.
 * The hashing helpers digest bytes with MessageDigest and render them as lowercase hex, and
 * getOrCreateKey and isHexString share the HEX_DIGITS table.
 */
package PelroVex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppContextHolder;
import com.ut.device.UTDevice;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import codec_fruits.StringCodec;

public class DeviceInfo {

     /**
      * Reads a Settings.Secure value through the given context's resolver. A null or empty result,
      * and any exception, are replaced by StringCodec-built strings.
      */
     public static String getAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), StringCodec.xorToString(new byte[]{}, ""));
            if (TextUtils.isEmpty(androidId)) {
                androidId =StringCodec.xorToString(new byte[]{}, "");
            }
            return androidId;
        } catch (Exception e) {

        }
        return StringCodec.xorToString(new byte[]{}, "");
    }

    public static String getManufacturer() {
        return CommonUtil.removeNotAnsii(Build.MANUFACTURER);
    }

    public static String getModel() {
        return  CommonUtil.removeNotAnsii(android.os.Build.MODEL);
    }

    public static String getNetworkString(Context context) {
        return  CommonUtil.getNetString(context);
    }

    /**
     * Returns the active network's ConnectivityManager type constant, or -1 when the service or
     * the active network is missing.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringCodec.xorToString(new byte[]{}, ""));
        if (cm == null) {
            return -1;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return -1;
        }
        return info.getType();
    }

    /**
     * Reports root when any of three checks succeeds, tried in order and stopping at the first
     * hit: Build.TAGS contains a marker string, one of ten file paths exists, or a command prints
     * at least one line. A null TAGS skips only the first check.
     */
    public static boolean isRooted() {
        String buildTags = android.os.Build.TAGS;
        if ((buildTags != null) && (buildTags.contains(StringCodec.xorToString(new byte[]{}, "")))) {
            return true;
        }
        String[] checkRootPathList = {StringCodec.xorToString(new byte[]{}, ""),
                StringCodec.xorToString(new byte[]{}, ""),
                StringCodec.xorToString(new byte[]{}, ""),
                StringCodec.xorToString(new byte[]{}, ""),
                StringCodec.xorToString(new byte[]{}, ""),
                StringCodec.xorToString(new byte[]{}, ""),
                StringCodec.xorToString(new byte[]{}, ""),
                StringCodec.xorToString(new byte[]{}, ""),
                StringCodec.xorToString(new byte[]{}, ""),
                StringCodec.xorToString(new byte[]{}, "")};
        // An exception while probing paths ends only the path loop; the command check still runs.
        try {
            for (String path : checkRootPathList) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result, meaning the command could not start, or empty output counts as not
        // rooted.
        ArrayList<String> result = runCommand(new String[] {StringCodec.xorToString(new byte[]{}, ""), StringCodec.xorToString(new byte[]{}, "")});
        if ((result != null) && (result.size() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * Starts the command and collects each line of its standard output until end of stream, then
     * destroys the process. It returns null only when exec throws; a read error keeps the lines
     * gathered so far.
     */
    private static ArrayList<String> runCommand(String[] command) {
        Process process = null;
        ArrayList<String> outputLines = new ArrayList<String>();
        try {
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                outputLines.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        process.destroy();
        return outputLines;
    }

    /**
     * Needs an active network that reports itself available. On Lollipop and later it then looks
     * for any network that is CONNECTED and not a VPN; older levels accept any connected entry
     * from getAllNetworkInfo. Any exception yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringCodec.xorToString(new byte[]{}, ""));
            if (connectivity == null) {
                return false;
            }
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            if (activeNetwork == null) {
                return false;
            }
            if (!activeNetwork.isAvailable()) {
                return false;
            }
            // Because VPN entries are skipped in this scan, a connected VPN alone does not make
            // the method return true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] networks = connectivity.getAllNetworks();
                for (Network network : networks) {
                    NetworkInfo networkInfo = connectivity.getNetworkInfo(network);
                    if ((networkInfo != null) && (networkInfo.getType() != ConnectivityManager.TYPE_VPN) && (
                            networkInfo.getState().equals(NetworkInfo.State.CONNECTED))) {
                        return true;
                    }
                }
            } else {
                NetworkInfo[] infos = connectivity.getAllNetworkInfo();
                if (infos == null) {
                    return false;
                }
                for (NetworkInfo networkInfo : infos) {
                    if (networkInfo.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static String getIdfa() {
        return tracker.Tracker.getIDFA();
    }

    public static String getDeviceId() {
        return getAndroidIdSafe();
    }

    /**
     * getRealMetrics reports the full display size including system bars. The result is the width,
     * a separator string, then the height, so a 1080 by 2340 display gives a string starting with
     * 1080 and ending with 2340.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringCodec.xorToString(new byte[]{}, ""));
        wm.getDefaultDisplay().getRealMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width + StringCodec.xorToString(new byte[]{}, "") + height;
    }


    /**
     * Same lookup as getAndroidId, but it takes the context from AppContextHolder, so it needs no
     * argument.
     */
    public static String getAndroidIdSafe() {
        try {
            String androidId = Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(), StringCodec.xorToString(new byte[]{}, ""));
            if (TextUtils.isEmpty(androidId)) {
                androidId =StringCodec.xorToString(new byte[]{}, "");
            }
            return androidId;
        } catch (Exception e) {

        }
        return StringCodec.xorToString(new byte[]{}, "");
    }

    public static String getStoredValue() {
        Context context = AppContextHolder.getContext();
        return CommonUtil.getByKey(context, StringCodec.xorToString(new byte[]{}, ""), "");
    }

    /**
     * Builds a two-entry map holding the Adjust ad ID and the Android ID under StringCodec-built
     * keys. Any exception returns null instead of a map.
     */
    public static Map<String, String> getAdIds() {
        try {
            String  adId = Adjust.getAdid();
            String androidId = getAndroidIdSafe();

            Map<String, String> adIdsObj = new HashMap<>();
            adIdsObj.put(StringCodec.xorToString(new byte[]{}, ""), adId);
            adIdsObj.put(StringCodec.xorToString(new byte[]{}, ""), androidId);
            return adIdsObj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static String getUtdid() {
        return UTDevice.getUtdid(AppContextHolder.getContext());
    }

    /**
     * Debuggable builds return an empty string at once. Otherwise it takes the first signing
     * certificate, parses it with a CertificateFactory, digests its encoded form and returns the
     * digest in Base64 without line wraps. When a lookup step fails it leaves null behind; the
     * next step that uses that value throws, and the outer catch returns an empty string. A
     * NoSuchAlgorithmException in the digest step returns null instead.
     */
    public static String getSignature() {
        if(PelroVex.AppInfo.isDebuggable(AppContextHolder.getContext() )){
            return  "";
        }
        try{
            Context context = AppContextHolder.getContext();
            if(context == null){ return "";}
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Only signatures[0] is used, so with several signers the rest are ignored.
            byte[] cert = packageInfo.signatures[0].toByteArray();
            ByteArrayInputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = null;
            try {
                cf = CertificateFactory.getInstance(StringCodec.xorToString(new byte[]{}, ""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            X509Certificate certificate = null;
            try {
                certificate = (X509Certificate) cf.generateCertificate(input);
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            String signatureHash = null;
            try {
                MessageDigest md = MessageDigest.getInstance(StringCodec.xorToString(new byte[]{}, ""));
                byte[] publicKey = md.digest(certificate.getEncoded());
                signatureHash = Base64.encodeToString(publicKey, Base64.NO_WRAP);

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }
           return signatureHash;
        }catch (Exception e){
            return "";
        }
    }



    /**
     * Hashes the string's bytes in the platform default charset and returns the digest as
     * lowercase hex.
     */
    public static String hashString(String toHashString) {
        return hashToHex(toHashString.getBytes());
    }

    public static String hashToHex(byte[] bytes) {
        return toHex(digest(bytes));
    }


    private  static byte[] digestString(String text) {
        return digest(text.getBytes());
    }

    /**
     * When the algorithm is unavailable the input bytes come back unchanged, so hashToHex then
     * yields the hex of the raw input.
     */
    private static byte[] digest(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance(StringCodec.xorToString(new byte[]{}, ""));
            digest.update(bytes);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return bytes;
        }
    }
    /**
     * byte16进制数组
     */
    private static String toHex(byte[] bytes) {
        // Each byte becomes two characters, high nibble first. Byte -85 (0xAB) is sign-extended to
        // 0xFFFFFFAB; >>> 4 gives 0x0FFFFFFA and & 15 leaves 10, so 'a'. Then & 15 on the original
        // leaves 11, so 'b', giving "ab". The mask keeps sign extension out of the table index.
        char[] digits = HEX_DIGITS;
        char[] buf = new char[bytes.length * 2];
        int j = 0;
        for(byte by : bytes) {
            buf[j++] = digits[by >>> 4 & 15];
            buf[j++] = digits[by & 15];
        }
        return new String(buf);
    }

    /**
     * The table is lowercase, so toHex output and isHexString use only lowercase a to f.
     */
    protected static final char[] HEX_DIGITS = new char[]
            {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8',  '9',
                    'a', 'b', 'c', 'd', 'e', 'f'
            };

    /**
     * Returns the stored key if there is one. Otherwise it hashes the Android ID, keeps only the
     * last hex character of the digest, stores it with a commit and returns it. The key is
     * therefore one character from 0-9 or a-f; a digest ending in "3c" gives "c". An empty hash
     * returns "" without storing anything.
     */
    public static String getOrCreateKey(){
        String key =  CommonUtil.getByKey(AppContextHolder.getContext(),  StringCodec.xorToString(new byte[]{}, ""), "");
        if(TextUtils.isEmpty(key)){
            String androidId = getAndroidIdSafe();
            String id = hashString(androidId);
            if(TextUtils.isEmpty(id)){
                return "";
            }
            key =  id.substring(id.length() - 1).toLowerCase();
            CommonUtil.putAndCommitKey(AppContextHolder.getContext(),  StringCodec.xorToString(new byte[]{}, ""), key);
        }
        return  key;
    }
   
    /**
     * Accepts null or empty input and rejects anything longer than two characters. Otherwise every
     * character must appear in HEX_DIGITS, so "c" and "1f" pass while "1F" and "abc" fail.
     */
    public static boolean isHexString(String key){
        if(TextUtils.isEmpty(key)){ return true;}
        if(key.length() >2){ return false;}
        String hexDigits = String.valueOf(HEX_DIGITS);
        for(int i =0; i< key.length(); i++){
            if(!hexDigits.contains(String.valueOf(key.charAt(i)))){
                return false;
            }
        }
        return  true;
    }
   
}
