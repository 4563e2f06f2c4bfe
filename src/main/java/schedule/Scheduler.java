package schedule;

/**
 * The module the bootstrap starts for scheduled work. The program's one scheduled job, RenlaTra.ServerClock's
 * ping of the game's server every 6 s, needs that server's connection, which is not in the build; until it is,
 * its init starts nothing.
 */
public class Scheduler {
    private static final Scheduler INSTANCE = new Scheduler();

    public static Scheduler getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
