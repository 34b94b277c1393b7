/*
 * Walks a list of RenderObject and prints whether each one falls within 100 blocks of the player,
 * using the flat XZ check in RenderOptimizer.
 */
package com.cylevio;

import java.util.List;

public class GameRenderer {

    private static final double MAX_RENDER_DISTANCE = 100.0;

    public static void renderObjects(List<RenderObject> objects, double playerX, double playerZ) {
        for (RenderObject obj : objects) {
            double objectX = obj.getX();
            double objectZ = obj.getZ();

            // Y is ignored, and an object exactly 100 blocks away still counts as in range.
            if (RenderOptimizer.shouldRenderObject(playerX, playerZ, objectX, objectZ, MAX_RENDER_DISTANCE)) {
                System.out.println("Рендеринг объекта на координатах: " + objectX + ", " + objectZ);
            } else {
                System.out.println("Объект слишком далеко, рендеринг пропущен.");
            }
        }
    }
}
