/*
 * Mutable holder for one boolean, changed through its public field.
 */
package app.model;

public class BooleanHolder {
    public boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public boolean isValue() {
        return value;
    }
}
