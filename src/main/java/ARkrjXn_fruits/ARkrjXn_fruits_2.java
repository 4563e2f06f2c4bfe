package ARkrjXn_fruits;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name ARkrjXn_fruits.ARkrjXn_fruits_2; BvvbZ9q_fruits is xorToString. */
public class ARkrjXn_fruits_2 extends XorCipher {

    public static String BvvbZ9q_fruits(byte[] bytes, String key) {
        return xorToString(bytes, key);
    }
}
