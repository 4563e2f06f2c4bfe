/*
 * Declares an empty public class with a no-argument constructor.
 */
package placeholder;

public class Placeholder {

    public Placeholder() {

    }
}
