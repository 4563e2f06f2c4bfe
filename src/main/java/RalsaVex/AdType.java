/*
 * Holds eleven public string constants, each computed once from StringDecoder.xorToString when the
 * class initializes, so other code can share the same keys.
 */
package RalsaVex;

import strings.StringDecoder;

/**
 * All eleven fields are set in one static initializer, so the first read of any one constant
 * computes every one of them.
 */
public class AdType {
   public  static final String BANNER = StringDecoder.xorToString(new byte[]{}, "");
   public  static final String NATIVE = StringDecoder.xorToString(new byte[]{}, "");
   public  static final String INTERSTITIAL = StringDecoder.xorToString(new byte[]{}, "");
   public  static final String VIDEO = StringDecoder.xorToString(new byte[]{}, "");
   public  static final String APP_OPEN = StringDecoder.xorToString(new byte[]{}, "");
   public  static final String REQUEST = StringDecoder.xorToString(new byte[]{}, "");
   public  static final String IMPRESSION = StringDecoder.xorToString(new byte[]{}, "");
   public  static final String CLICK = StringDecoder.xorToString(new byte[]{}, "");
   public  static final String REVENUE = StringDecoder.xorToString(new byte[]{}, "");
   public  static final String REWARDED = StringDecoder.xorToString(new byte[]{}, "");
   public  static final String CLOSE = StringDecoder.xorToString(new byte[]{}, "");
}
