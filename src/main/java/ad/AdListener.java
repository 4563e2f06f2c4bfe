package ad;

public interface AdListener {
   /**
    * 加载广告成功回调
    * @param key 广告名字
    */
   void onAdLoaded(String key);

   /**
    * 广告展示回调
    * @param key 广告名字
    */
   void onAdShow(String key);

   /**
    * 广告加载或展示失败回调
    * @param key 广告名字
    */
   void onAdError(String key);

   /**
    * 广告点击回调
    * @param key 广告名字
    */
   void onAdClicked(String key);


   /**
    * 广告关闭回调
    * @param key 广告名字
    */
   void onAdClosed(String key);


   /**
    * 奖励广告是否发放奖励回调
    * @param key 广告名字
    */
   void onAdRewarded(String key);

}
