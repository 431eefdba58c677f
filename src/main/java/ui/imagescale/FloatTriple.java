/*
 * Immutable holder of three float values; the first two have getters and the third is read through
 * its public field.
 */
package ui.imagescale;

public final class FloatTriple {
    public final float first;
    public final float second;

    public final float third;

    public final float getFirst() {
        return this.first;
    }

    public final float getSecond() {
        return this.second;
    }

    public FloatTriple(float first, float second, float third) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
