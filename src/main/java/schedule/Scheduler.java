package schedule;

/**
 * RenlaTra.ServerClock, the program's scheduled job (the game server's time, asked for every 6 s), under the
 * name the bootstrap starts it by.
 */
public class Scheduler extends RenlaTra.ServerClock {
}
