/*
 * Serves three roles. A singleton's two getters read the interstitial probability and interval
 * from selvano.ConfigCenter at each call. Static setters pass server JSONArray configs straight on
 * to MediationApi. The class is also a plain bean holding id, priority, status and a list of
 * Network entries. The singleton's bean fields keep their Java defaults (null and zero) until a
 * setter runs.
 */
package config;

import java.util.List;

import mediation.MediationApi;

import org.json.JSONArray;

public class AdConfig {
    private String id;
    private List<Network> networks;
    private int priority;
    private int status;

    // ads.AdHelper's gate for a full-screen ad: the interstitial's probability and interval from the remote config
    private static final AdConfig INSTANCE = new AdConfig();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Not cached: each call asks ConfigCenter again, so an updated remote value applies on the
     * next call.
     */
    public float getLoadProbability() {
        return selvano.ConfigCenter.getInstance().getInterstitialProbability();
    }

    /**
     * Returned as float seconds exactly as ConfigCenter gives it; no range check or conversion is
     * done here.
     */
    public float getLoadIntervalSeconds() {
        return selvano.ConfigCenter.getInstance().getInterstitialIntervalSeconds();
    }

    // ads.AdManager's server configs (rewarded, interstitial, and the two icon lists) for the network chain
    public static void setRewardedConfig(JSONArray config) {
        MediationApi.setRewardedVideoConfig(config);
    }

    public static void setInterstitialConfig(JSONArray config) {
        MediationApi.setInterstitialConfig(config);
    }

    /**
     * Banner config goes to the icon ad setter and, below, native config goes to the icon ad extra
     * setter, so the names on the two sides do not match.
     */
    public static void setBannerConfig(JSONArray config) {
        MediationApi.setIconAdConfig(config);
    }

    public static void setNativeConfig(JSONArray config) {
        MediationApi.setIconAdExtraConfig(config);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Network> getNetworks() {
        return networks;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getNetworks.
     */
    public void setNetworks(List<Network> networks) {
        this.networks = networks;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Plain holder for one network's id, name, weight and status; nothing in this class reads or
     * checks weight or status.
     */
    public static class Network {
        private String id;
        private int weight;
        private String name;
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
