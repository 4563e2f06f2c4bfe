package V653ZaZ_fruits;

/** RenlaTra.ServerClock, the game server's time, under the name WelriNor.SdkManager's legacy module set reads it by. */
public class ServerClock extends RenlaTra.ServerClock {
}
