/*
 * On every 100th render tick, samples a 33x33 square of positions at the player's Y and reads SKY
 * and BLOCK values through m_45517_. Where both are 8 or less, it passes the position to m_7174_
 * on the level's m_7827_ object; otherwise it only logs at debug. The counter is static and reset
 * after each pass.
 */
package com.cylevio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LightLayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod.EventBusSubscriber(modid = "cylevio", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class LightOptimization {
    private static final Logger LOGGER = LoggerFactory.getLogger(Cylevio.MODID);

    private static final int LIGHT_UPDATE_RADIUS = 16;
    private static final int LIGHT_UPDATE_INTERVAL = 100;
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        // This returns before the increment, so ticks without a level or player do not count
        // toward the interval.
        if (level == null || mc.f_91074_ == null) return;

        tickCounter++;
        if (tickCounter % LIGHT_UPDATE_INTERVAL != 0) return;

        BlockPos playerPos = mc.f_91074_.m_20183_();

        // A radius of 16 gives 33 offsets per axis, which is 1089 positions per pass, all on the
        // player's Y layer.
        for (int x = -LIGHT_UPDATE_RADIUS; x <= LIGHT_UPDATE_RADIUS; x++) {
            for (int z = -LIGHT_UPDATE_RADIUS; z <= LIGHT_UPDATE_RADIUS; z++) {
                BlockPos lightCheckPos = playerPos.m_7918_(x, 0, z);
                int skyLight = level.m_45517_(LightLayer.SKY, lightCheckPos);
                int blockLight = level.m_45517_(LightLayer.BLOCK, lightCheckPos);

                // Both values must be at most 8: sky 8 and block 8 qualifies, while sky 5 and
                // block 12 is skipped.
                if (skyLight <= 8 && blockLight <= 8) {
                    level.m_7726_().m_7827_().m_7174_(lightCheckPos);
                    // Logged at info for each qualifying position, which can be up to 1089 lines
                    // in one pass.
                    LOGGER.info("Updating light at position: {}", lightCheckPos);
                } else {
                    LOGGER.debug("Skipping light update at position: {}", lightCheckPos);
                }
            }
        }
        tickCounter = 0;
    }

}
