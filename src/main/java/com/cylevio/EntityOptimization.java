/*
 * On each render tick, calls m_6842_(true) on every entity other than the local player that lies
 * farther than 64 blocks, and records it in HIDDEN. When a recorded entity comes back in range, it
 * calls m_6842_(false) and drops it from the set. Only entities this class recorded are ever
 * reversed.
 */
package com.cylevio;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "cylevio", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class EntityOptimization {
    private static final double VIEW_DISTANCE = 64.0;  // Дальность видимости
    /**
     * The set is weakly keyed, so entities the world lets go of can be collected without this set
     * holding them.
     */
    private static final Set<Entity> HIDDEN = Collections.newSetFromMap(new WeakHashMap<>());

    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        // Получаем позицию игрока
        double playerX = mc.f_91074_.m_20185_();
        double playerY = mc.f_91074_.m_20186_();
        double playerZ = mc.f_91074_.m_20189_();

        mc.f_91073_.m_104735_().forEach(entity -> {
            if (entity != mc.f_91074_ && !shouldRenderEntity(entity, playerX, playerY, playerZ)) {
                // An entity whose m_20145_ already returns true is not recorded, so the restore
                // branch never reverses a flag this class did not set.
                if (!entity.m_20145_()) {
                    HIDDEN.add(entity);
                    entity.m_6842_(true);
                }
            } else if (HIDDEN.remove(entity)) {
                entity.m_6842_(false);
            }
        });
    }

    private static boolean shouldRenderEntity(Entity entity, double playerX, double playerY, double playerZ) {
        // Squared distances avoid a square root: 64 squared is 4096, so an entity 60 blocks away
        // (3600) stays in range.
        double distanceSq = entity.m_20275_(playerX, playerY, playerZ);
        return distanceSq <= VIEW_DISTANCE * VIEW_DISTANCE;
    }
}
