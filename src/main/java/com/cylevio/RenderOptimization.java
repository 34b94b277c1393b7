/*
 * On each render tick, walks a square of sample points spaced one chunk apart around the player's
 * floored position, sized by the render distance option. For each sample more than 4 chunks out on
 * either axis, it reads the state with m_8055_. When m_60795_ is true, it writes the default state
 * of Blocks.f_50016_ with m_46597_ and logs it. It keeps no state and samples only the player's Y
 * level.
 */
package com.cylevio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod.EventBusSubscriber(modid = "cylevio", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class RenderOptimization {

    private static final Logger LOGGER = LoggerFactory.getLogger(Cylevio.MODID);

    private static final int DETAIL_DISTANCE = 4;

    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        Options options = mc.f_91066_;
        int renderDistance = options.m_231984_().m_231551_();

        // A render distance of 10 gives 21 by 21, or 441 sample points, 16 blocks apart.
        for (int x = -renderDistance; x <= renderDistance; x++) {
            for (int z = -renderDistance; z <= renderDistance; z++) {
                BlockPos blockPos = new BlockPos(
                        ((int)Math.floor(mc.f_91074_.m_20185_())) + x * 16,
                        (int)Math.floor(mc.f_91074_.m_20186_()),
                        ((int)Math.floor(mc.f_91074_.m_20189_())) + z * 16
                );

                // The inner 9x9 samples (offsets -4 to 4 on both axes) are skipped; at render
                // distance 10 that leaves 441 - 81 = 360 samples checked.
                if (Math.abs(x) > DETAIL_DISTANCE || Math.abs(z) > DETAIL_DISTANCE) {
                    BlockState state = mc.f_91073_.m_8055_(blockPos);
                    if (state.m_60795_()) {
                        mc.f_91073_.m_46597_(blockPos, Blocks.f_50016_.m_49966_());
                        LOGGER.info("Culling block at {} due to distance", blockPos);
                    }
                }
            }
        }
    }

}
