/*
 * Plain bean of getters and setters; the -1 initialisers remain whenever no setter is called.
 */
package config;

import java.util.List;

/** One icon placement of the icon mediation: its networks in order, the loop limit and the interval in seconds. */
public class PlacementConfig {
    private String id;
    /**
     * Starts at -1, outside any real count, so an unset limit stays distinguishable from zero.
     */
    private int loopLimit = -1;
    private int interval = -1;
    /**
     * Stays null until setNetworks is called. The getter hands back the same list, so changes made
     * through it alter this config.
     */
    private List<NetworkConfig> networks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLoopLimit() {
        return loopLimit;
    }

    public void setLoopLimit(int loopLimit) {
        this.loopLimit = loopLimit;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public List<NetworkConfig> getNetworks() {
        return networks;
    }

    public void setNetworks(List<NetworkConfig> networks) {
        this.networks = networks;
    }

    public static class NetworkConfig {
        private int priority;
        private String id;
        private String name;
        /**
         * Holds -1 when not set, the same marker that loopLimit uses.
         */
        private int maxCount = -1;
        private boolean limit;

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        // the config gives no value for it: false, so a network's loop is not reset at its next show
        public boolean getLimit() {
            return limit;
        }
    }
}
