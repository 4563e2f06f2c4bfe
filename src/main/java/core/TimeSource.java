package core;

/** RenlaTra.ServerClock, the game server's time, under the name WelriNor.SdkManager's new module set reads it by. */
public class TimeSource extends RenlaTra.ServerClock {
}
