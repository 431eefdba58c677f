/*
 * Immutable holder of four double values in public final fields; only the third and fourth have
 * getters, so the first two are read from the fields directly.
 */
package ui.imagescale;

public final class DoubleQuad {
    public final double first;
    public final double second;
    public final double third;
    public final double fourth;

    public final double getThird() {
        return this.third;
    }

    public final double getFourth() {
        return this.fourth;
    }

    public DoubleQuad(double first, double second, double third, double fourth) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
