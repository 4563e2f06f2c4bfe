package config;

import java.util.List;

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

    public float getLoadProbability() {
        return selvano.ConfigCenter.getInstance().getInterstitialProbability();
    }

    public float getLoadIntervalSeconds() {
        return selvano.ConfigCenter.getInstance().getInterstitialIntervalSeconds();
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

    public void setNetworks(List<Network> networks) {
        this.networks = networks;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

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
