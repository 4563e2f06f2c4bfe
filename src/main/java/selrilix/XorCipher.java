package selrilix;

public class XorCipher {

    public static byte[] xor(byte[] data, String password) {
        int dataLength = data.length;
        int passwordLength = password.length();
        if (passwordLength == 0) return data;

        // Iterate over each byte in the data array and perform XOR operation with the corresponding character in the password
        for (int i = 0; i < dataLength; i++) {
            int passwordIndex = i % passwordLength;
            data[i] = (byte) (data[i] ^ password.charAt(passwordIndex));
        }

        return data;
    }

    public static String xorToString(byte[] bytes, String key) {
        int byteLength = bytes.length;
        int keyLength = key.length();
        if (keyLength == 0) return new String(bytes);

        // Iterate over each byte in the bytes array and perform XOR operation with the corresponding character in the key
        for (int i = 0; i < byteLength; i++) {
            int keyIndex = i % keyLength;
            bytes[i] = (byte) (bytes[i] ^ key.charAt(keyIndex));
        }

        return new String(bytes);
    }
}
