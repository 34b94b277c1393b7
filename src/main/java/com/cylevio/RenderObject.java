/*
 * An immutable x and z pair; the tests pass lists of these to GameRenderer.renderObjects.
 */
package com.cylevio;

public class RenderObject {
    private final double x;
    private final double z;

    public RenderObject(double x, double z) {
        this.x = x;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getZ() {
        return z;
    }
}
