package ads;

import analytics.EventReporter;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import callback.AdCallback;
import com.appsflyer.MaxMediation;
import com.appsflyer.ad.MaxMessageListener;
import com.appsflyer.FeatureFlags;
import com.appsflyer.netopt.netopt.listener.NetOptListener;

import consumer.ResultConsumer;
import event.EventCallback;
import w7GlooZ_fruits.LogSink;
import seltera.SelteRaRelay;
import observer.ResultObserver;
import status.StatusCallback;
import strings.StringDecoder;
import tracker.AdShowTracker;

public class AdBridge {
    
    private static final AdBridge INSTANCE = new AdBridge();

    public static final AdBridge getInstance() {
        return INSTANCE;
    }

    private AdBridge() { }

    public void init(Application application) {

        boolean adEnabled = FeatureFlags.isNetOptEnabled();
        
        if (adEnabled) {
            
            SelteRaRelay.getInstance().setSelteRaListener(new NetOptListener() {
                @Override
                public void onEnable(boolean enable) {
                    
                    String des = enable?StringDecoder.xorToString(new byte[]{}, "")
                                    :StringDecoder.xorToString(new byte[]{}, "");
                    EventReporter.getInstance().reportSelteRa(des);
                }
            });
            
        }
        
    }

    public void setupAds(Activity activity, ViewGroup viewGroup) {

        com.appsflyer.ad.AdFacade.getInstance()
                .initActivity(activity, viewGroup);

        MaxMediation.setListener(new MaxMessageListener() {
            @Override
            public void onMessage(String des) {
                EventReporter.getInstance().reportResult(des);

                ResultConsumer.getInstance().accept(des);
                ResultObserver.getInstance().onResult(des);
            }
        });
        
        try {
            com.appsflyer.ad.AdFacade.getInstance().setRewardedListener(new AdCallback() {
                @Override
                public void onAdShow(String adFormat) {
        
                    AdShowTracker.getInstance().onAdShown();
                    
                    EventReporter.getInstance().onRewardedVideoAdShow(adFormat);
                }
        
                @Override
                public void onAdClicked(String adFormat) {
        
                    EventReporter.getInstance().onRewardedVideoAdClicked(adFormat);
                }
        
                @Override
                public void onAdRewarded(String adFormat) {
        
                    EventReporter.getInstance().onRewardedVideoAdRewarded(adFormat);
                }
        
                @Override
                public void onAdLoaded(String adFormat) {
        
                }
        
                @Override
                public void onAdClosed(String adFormat) {
        
                    EventReporter.getInstance().onRewardedVideoAdClosed(adFormat);
                }
        
                @Override
                public void onAdError(String adFormat) {
        
                }
            });
        
            com.appsflyer.ad.AdFacade.getInstance().setInterstitialListener(new AdCallback() {
                @Override
                public void onAdShow(String adFormat) {
                    EventReporter.getInstance().onInterstitialAdShow(adFormat);
                }
        
                @Override
                public void onAdClicked(String adFormat) {
        
                    EventReporter.getInstance().onInterstitialAdClicked(adFormat);
                }
        
                @Override
                public void onAdLoaded(String adFormat) {
        
                }
        
                @Override
                public void onAdClosed(String adFormat) {
        
                    EventReporter.getInstance().onInterstitialAdClosed(adFormat);
                }
        
                @Override
                public void onAdError(String adFormat) {
        
                }
        
                @Override
                public void onAdRewarded(String adFormat) {
        
                }
            });
        
            com.appsflyer.ad.AdFacade.getInstance().setBannerListener(new AdCallback() {
                @Override
                public void onAdShow(String adFormat) {
        
                    EventReporter.getInstance().onAdShow(adFormat);
                }
        
                @Override
                public void onAdClicked(String adFormat) {
        
                    EventReporter.getInstance().onAdClicked(adFormat);
                }
        
                @Override
                public void onAdLoaded(String adFormat) {
        
                }
        
                @Override
                public void onAdClosed(String adFormat) {
        
                    EventReporter.getInstance().onAdClosed(adFormat);
                }
        
                @Override
                public void onAdError(String adFormat) {
        
                }
        
                @Override
                public void onAdRewarded(String adFormat) {
        
                }
            });
            
        } catch (Exception e) {
            
            e.printStackTrace();
        }

        com.appsflyer.ad.AdFacade.getInstance()
                .setLogSink(new LogSink() {
                    @Override
                    public void onDebug(String message) {
                        EventReporter.getInstance().log(message);
                    }

                    @Override
                    public void onInfo(String message) {
                        EventReporter.getInstance().log(message);
                    }

                    @Override
                    public void onWarn(String message) {
                        EventReporter.getInstance().log(message);
                    }

                    @Override
                    public void onError(String message) {
                        EventReporter.getInstance().log(message);
                    }
                });

        com.appsflyer.ad.AdFacade.getInstance().setEventCallback(new EventCallback() {
            @Override
            public void onEvent(String event) {

                EventReporter.getInstance().reportEvent(event);
            }
        });

        com.appsflyer.ad.AdFacade.getInstance().setStatusCallback(new StatusCallback() {
            @Override
            public void onReady(String adId) {

                EventReporter.getInstance().reportReady(adId);
            }

            @Override
            public void onFailed(String adId) {

                EventReporter.getInstance().reportFailed(adId);
            }
        });


    }
    
    

}
