/*
 * A one-argument function from Object to Object, implemented by DarkModeCheck.
 */
package function;

public interface UnaryFunction {
    Object apply (Object value);
}
