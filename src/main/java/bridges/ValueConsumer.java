/*
 * Takes delivery of one value of any type.
 */
package bridges;

public interface ValueConsumer {
    void deliver (Object value);
}
