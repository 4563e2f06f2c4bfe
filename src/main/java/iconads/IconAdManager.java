package iconads;

/** spin.SpinManager (the OkSpin manager) under the name iconads.IconAdManager; getInstance gives its one instance. */
public class IconAdManager extends spin.SpinManager {

    private IconAdManager() {
    }
}
