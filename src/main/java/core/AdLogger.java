package core;

/** app.AdLogger under the name core.AdLogger. */
public class AdLogger extends app.AdLogger {
}
