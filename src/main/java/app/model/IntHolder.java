/*
 * Mutable holder for one int, changed through its public field.
 */
package app.model;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
