/*
 * Decides whether a point lies within a given distance of the player on the XZ plane.
 */
package com.cylevio;

public class RenderOptimizer {

    public static boolean shouldRenderObject(double playerX, double playerZ, double objectX, double objectZ, double maxRenderDistance) {
        // Computes the Euclidean XZ distance: from (0, 0) to (3, 4) it is 5, so a limit of 5
        // includes the point.
        double distance = Math.sqrt(Math.pow(playerX - objectX, 2) + Math.pow(playerZ - objectZ, 2));
        return distance <= maxRenderDistance;
    }
}
