/*
 * Keeps a short history of weights for each URL, stores it as JSON in preferences, and on each
 * load starts a selector that contacts the URLs and reports back here. While building candidates,
 * a selector reads each URL's total through getWeight and gets a fresh entry through addEntry. It
 * sets that entry once results arrive, then calls saveWeights. Results come back through
 * onSelectorSelected or onSelectorFailed, which reach the listener only for the selector started
 * last; load must set urls before the selector starts, since start reads that field.
 */
package RenlaTra;

import network_fruits.NetworkResponse;

import androidx.collection.ArrayMap;

import com.appsflyer.AppContextHolder;
import com.appsflyer.SdkLog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec_fruits.StringCodec;
import prefs_fruits.PreferenceStore;

public class SelectorManager {
    private static String TAG = "";
    static {
        byte[] key = new byte[]{};
        TAG = StringCodec.xorToString(key, TAG);
    }

    /**
     * Selectors keep this reference and set its weight later, so the value inside the URL's list
     * changes without a second lookup.
     */
    public static class WeightEntry {
        public int weight;
        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final long RESET_INTERVAL_MS = 5 * 60 * 1000; // 5 mins
    private static final int MAX_ENTRIES = 10;

    private long lastResetTime = 0;
    private boolean firstLoad = true;

    /**
     * Each list holds at most MAX_ENTRIES entries, oldest first, because addEntry appends at the
     * end and trims index 0.
     */
    private final Map<String, List<WeightEntry>> weightsByUrl = new ArrayMap<>();
    String[] urls;

    /**
     * Sums every entry for the URL; for entries 5, -1 and 3 the result is 7. A URL with no list
     * yields 0, and a new entry adds 0 until it is set.
     */
    public int getWeight(String candidateUrl) {
        if(!weightsByUrl.containsKey(candidateUrl)) return 0;
        List<WeightEntry> weightEntries = weightsByUrl.get(candidateUrl);
        int totalWeight = 0;
        if(weightEntries == null) return 0;
        for (WeightEntry weightEntry : weightEntries) {
            if(weightEntry == null) continue;
            totalWeight += weightEntry.weight;
        }
        return totalWeight;
    }

    public interface Listener {
        void onSelected(SelectorCall call, NetworkResponse response);
        void onAllFailed();
    }

    private static SelectorManager instance;

    /**
     * Starting the reset clock here means the first timed race comes five minutes after creation,
     * not after the first load.
     */
    protected SelectorManager() {
        lastResetTime = System.currentTimeMillis();
        loadWeights();
    }

    public static SelectorManager getInstance() {
        if(instance == null) {
            instance = new SelectorManager();
        }
        return instance;
    }

    /**
     * Rebuilds each URL's list from a JSON array of ints, and any value that is not an int becomes
     * 0. Stored text that is not a JSON object throws JSONException, which is caught, so loading
     * stops with whatever was read before the error.
     */
    private void loadWeights() {
        byte[] key = new byte[]{};
        String prefsKey = StringCodec.xorToString(key, "");
        String weightsString = PreferenceStore.getByKey(AppContextHolder.getContext(), prefsKey, "");
        try {
            JSONObject json = new JSONObject(weightsString);
            for (Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
                String url = iterator.next();
                List<WeightEntry> weights = new LinkedList<>();
                weightsByUrl.put(url, weights);

                JSONArray weightsArray = json.optJSONArray(url);
                if(weightsArray != null) {
                    for (int i = 0; i < weightsArray.length(); i++) {
                        WeightEntry weightEntry = new WeightEntry();
                        weightEntry.weight = weightsArray.optInt(i, 0);
                        weights.add(weightEntry);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each list in its current order, the same shape loadWeights reads, so the oldest-first
     * order survives a restart.
     */
    public void saveWeights() {
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, List<WeightEntry>> e : weightsByUrl.entrySet()) {
                String url = e.getKey();
                JSONArray weights = new JSONArray();

                for (WeightEntry weightEntry : e.getValue())
                    weights.put(weightEntry.weight);

                json.put(url, weights);
            }
            byte[] key = new byte[]{};
            String prefsKey = StringCodec.xorToString(key, "");
            PreferenceStore.putAndCommitKey(AppContextHolder.getContext(), prefsKey, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The new entry starts at weight 0. Adding the eleventh entry removes the oldest, so getWeight
     * sums the last ten results at most.
     */
    WeightEntry addEntry(String url) {
        WeightEntry weightEntry = new WeightEntry();
        List<WeightEntry> weights;
        if(!weightsByUrl.containsKey(url)) {
            weights = new LinkedList<>();
            weightsByUrl.put(url, weights);
        } else {
            weights = weightsByUrl.get(url);
        }

        weights.add(weightEntry);

        if(weights.size() > MAX_ENTRIES)
            // trim the oldest weight once we're over the max
            weights.remove(0);

        return weightEntry;
    }


    private Listener listener;

    private BaseSelector currentSelector;

    public void init() {
    }

    /**
     * The first call always races all URLs, and later calls race only once more than 300000 ms
     * have passed since the last reset. For example, a load six minutes after creation races and
     * restarts the clock, while one two minutes later runs the delayed selector.
     */
    public void load(String[] urls, Listener listener) {
        this.listener = listener;
        this.urls = urls;
        if(firstLoad) {
            // Initial Load, run a race of all urls
            firstLoad = false;
            currentSelector = new RaceSelector(this);
        } else {
            if(System.currentTimeMillis() - lastResetTime > RESET_INTERVAL_MS) {
                // run the race again once the reset interval has passed
                currentSelector = new RaceSelector(this);
                lastResetTime = System.currentTimeMillis();
            } else {
                // run the staggered approach
                currentSelector = new DelayedSelector(this);
            }
        }
        currentSelector.start();
    }

    public void onSelectorSelected(BaseSelector selector, SelectorCall call, NetworkResponse response) {
        // A selector replaced by a newer load may still report, and its result is dropped here.
        if(currentSelector != selector) return;

        SdkLog.d(TAG, selector.getName() + StringCodec.xorToString(new byte[]{}, "") + selector.selectedCandidate.url);

        // Reading the field into a local once means the null check and the call both use the same
        // listener.
        Listener listener = this.listener;
        if(listener == null) return;
        listener.onSelected(call, response);
    }

    public void onSelectorFailed(BaseSelector selector) {
        if(currentSelector != selector) return;

        Listener listener = this.listener;
        if(listener == null) return;
        listener.onAllFailed();
    }
}
