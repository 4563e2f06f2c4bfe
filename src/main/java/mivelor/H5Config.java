/*
 * The constructor sets all three fields at once, and they stay public, so they can still be
 * changed afterwards.
 */
package mivelor;

/** An H5 reward page: its url, its mode and the seconds of its countdown. */
public class H5Config {
    public String url;
    public String mode;
    public int countdownSeconds;

    public H5Config(String url, String mode, int countdownSeconds) {
        this.url = url;
        this.mode = mode;
        this.countdownSeconds = countdownSeconds;
    }
}
