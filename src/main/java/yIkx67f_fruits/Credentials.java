package yIkx67f_fruits;

/** A message from the game's server: its type (action) and the JSON of its data (endpoint). */
public class Credentials {
    public String endpoint;
    public String action;
}
