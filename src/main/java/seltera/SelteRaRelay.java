/*
 * Fans two enable/disable signals from NetOptCtrl out to separate listener lists, each guarded by
 * its own lock so that work on one list never blocks the other. init must run for any listener to
 * be called: it starts NetOptCtrl with the debug flag and installs one relay per signal. Listeners
 * can register before or after init, and any listener already in its list by equals is skipped.
 */
package seltera;

import android.app.Application;

import com.appsflyer.FeatureFlags;
import com.appsflyer.netopt.netopt.NetOptCtrl;
import com.appsflyer.netopt.netopt.listener.NetOptListener;

import java.util.ArrayList;
import java.util.List;

public class SelteRaRelay {

    private static final SelteRaRelay INSTANCE = new SelteRaRelay();

    public static SelteRaRelay getInstance() {
        return INSTANCE;
    }

    private final Object LOCK = new Object();
    private final Object realLock = new Object();

    private List<NetOptListener> listeners = new ArrayList<>();
    private List<NetOptListener> realListeners = new ArrayList<>();
    
    private SelteRaRelay() {
        
    }

    public void init(Application context) {

        NetOptCtrl.getInstance().init(context, FeatureFlags.isNetOptDebug());

        NetOptCtrl.getInstance().setSelteRaListener(new NetOptListener() {
            @Override
            public void onEnable(boolean enable) {

                notifyListeners(enable);
            }
        });

        NetOptCtrl.getInstance().setRealSelteRaListener(new NetOptListener() {
            @Override
            public void onEnable(boolean enable) {

                notifyRealListeners(enable);
            }
        });

    }

    public void setSelteRaListener(NetOptListener listener) {
        synchronized (LOCK) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void setRealSelteRaListener(NetOptListener listener) {
        synchronized (realLock) {
            if (!realListeners.contains(listener)) {
                realListeners.add(listener);
            }
        }
    }

    /**
     * 通知监听器
     */
    private void notifyListeners(boolean enable) {
        // The lock is held while callbacks run, so registration from another thread waits until
        // the round ends. The lock is reentrant and the size is reread on each pass, so a listener
        // added from a callback on the same thread is notified in the same round.
        synchronized (LOCK) {
            if (listeners!=null && listeners.size()>0) {
                for (int i=0; i<listeners.size(); i++) {
                    // Each callback is isolated: an exception is printed and the remaining
                    // listeners are still notified.
                    try {
                        listeners.get(i).onEnable(enable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 通知监听器
     */
    private void notifyRealListeners(boolean enable) {
        // Follows the same rules as notifyListeners, applied to the real list under realLock.
        synchronized (realLock) {
            if (realListeners!=null && realListeners.size()>0) {
                for (int i=0; i<realListeners.size(); i++) {
                    try {
                        realListeners.get(i).onEnable(enable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
