package xE1PGIJ_fruits;

/** spin.SpinEventListener under the name xE1PGIJ_fruits.SpinEventListener. */
public interface SpinEventListener extends spin.SpinEventListener {
}
