/*
 * Connects the ad SDK facade and the network relay to the app's analytics and result handlers
 * through one shared instance. init can subscribe to the relay's enable signal and report a state
 * string. setupAds hands the activity and container to the ad facade, then registers listeners so
 * that mediation messages, rewarded, interstitial and banner ad events, log lines, generic events
 * and ready/failed statuses all reach EventReporter. Mediation messages also go to ResultConsumer
 * and ResultObserver, and rewarded shows are counted by AdShowTracker.
 */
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
    
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final AdBridge INSTANCE = new AdBridge();

    public static final AdBridge getInstance() {
        return INSTANCE;
    }

    private AdBridge() { }

    /**
     * Does nothing unless the feature flag is on. The listener only fires once SelteRaRelay.init
     * has hooked NetOptCtrl, because that is the sole path to the relay's notify method. Each call
     * adds a fresh anonymous listener, which the relay's duplicate check cannot match, so calling
     * init twice reports every change twice.
     */
    public void init(Application application) {
        if (FeatureFlags.isNetOptEnabled()) {
            
            SelteRaRelay.getInstance().setSelteRaListener(new NetOptListener() {
                @Override
                public void onEnable(boolean enable) {
                    
                    // Picks one of two decoded state labels by the flag and passes it on
                    // unchanged.
                    String state = enable?StringDecoder.xorToString(new byte[]{}, "")
                                    :StringDecoder.xorToString(new byte[]{}, "");
                    EventReporter.getInstance().reportSelteRa(state);
                }
            });
            
        }
        
    }

    /**
     * The activity and view group reach the facade before any listener is set, so it is bound to
     * the screen by the time callbacks are attached.
     */
    public void setupAds(Activity activity, ViewGroup viewGroup) {

        com.appsflyer.ad.AdFacade.getInstance()
                .initActivity(activity, viewGroup);

        // Each mediation message goes to three sinks in a fixed order: reported, then consumed,
        // then observed. Nothing here catches an exception, so a throwing sink stops the ones
        // after it.
        MaxMediation.setListener(new MaxMessageListener() {
            @Override
            public void onMessage(String message) {
                EventReporter.getInstance().reportResult(message);

                ResultConsumer.getInstance().accept(message);
                ResultObserver.getInstance().onResult(message);
            }
        });
        
        // Only the three ad-type listener registrations are guarded. If one throws, the rest in
        // this block are skipped and the stack trace is printed, but the log sink, event and
        // status callbacks below are still installed.
        try {
            com.appsflyer.ad.AdFacade.getInstance().setRewardedListener(new AdCallback() {
                @Override
                public void onAdShow(String placement) {
        
                    // Only rewarded shows reach AdShowTracker, and the tracker is updated before
                    // the report is sent. Interstitial and banner shows are reported but not
                    // counted there.
                    AdShowTracker.getInstance().onAdShown();
                    
                    EventReporter.getInstance().onRewardedVideoAdShow(placement);
                }
        
                @Override
                public void onAdClicked(String placement) {
        
                    EventReporter.getInstance().onRewardedVideoAdClicked(placement);
                }
        
                @Override
                public void onAdRewarded(String placement) {
        
                    EventReporter.getInstance().onRewardedVideoAdRewarded(placement);
                }
        
                @Override
                public void onAdLoaded(String placement) {
        
                }
        
                @Override
                public void onAdClosed(String placement) {
        
                    EventReporter.getInstance().onRewardedVideoAdClosed(placement);
                }
        
                @Override
                public void onAdError(String placement) {
        
                }
            });
        
            com.appsflyer.ad.AdFacade.getInstance().setInterstitialListener(new AdCallback() {
                @Override
                public void onAdShow(String placement) {
                    EventReporter.getInstance().onInterstitialAdShow(placement);
                }
        
                @Override
                public void onAdClicked(String placement) {
        
                    EventReporter.getInstance().onInterstitialAdClicked(placement);
                }
        
                @Override
                public void onAdLoaded(String placement) {
        
                }
        
                @Override
                public void onAdClosed(String placement) {
        
                    EventReporter.getInstance().onInterstitialAdClosed(placement);
                }
        
                @Override
                public void onAdError(String placement) {
        
                }
        
                @Override
                public void onAdRewarded(String placement) {
        
                }
            });
        
            // Banner events go to the reporter's generic onAdShow, onAdClicked and onAdClosed
            // rather than to banner-named methods.
            com.appsflyer.ad.AdFacade.getInstance().setBannerListener(new AdCallback() {
                @Override
                public void onAdShow(String placement) {
        
                    EventReporter.getInstance().onAdShow(placement);
                }
        
                @Override
                public void onAdClicked(String placement) {
        
                    EventReporter.getInstance().onAdClicked(placement);
                }
        
                @Override
                public void onAdLoaded(String placement) {
        
                }
        
                @Override
                public void onAdClosed(String placement) {
        
                    EventReporter.getInstance().onAdClosed(placement);
                }
        
                @Override
                public void onAdError(String placement) {
        
                }
        
                @Override
                public void onAdRewarded(String placement) {
        
                }
            });
            
        } catch (Exception e) {
            
            e.printStackTrace();
        }

        // All four log levels go to the same reporter log call, so severity is not passed along.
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

        // Ready and failed statuses are forwarded with the ad id alone.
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
