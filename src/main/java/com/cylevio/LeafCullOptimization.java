/*
 * On every 100th render tick, scans the 17x17x17 cube centred on the player for LeavesBlock
 * states. For each leaf whose blocks above and below both pass m_60804_, it writes the leaf state
 * back with f_54419_ set to true. The tick counter is static, shared by every call, and reset
 * after each scan.
 */
package com.cylevio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod.EventBusSubscriber(modid = "cylevio", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class LeafCullOptimization {
    private static final Logger LOGGER = LoggerFactory.getLogger(Cylevio.MODID);

    private static final int CHECK_RADIUS = 8;
    private static final int UPDATE_INTERVAL = 100;
    /**
     * It counts render ticks, not game ticks, so how often the scan runs follows the frame rate.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        if (level == null || mc.f_91074_ == null) return;

        tickCounter++;
        // Ticks 1 to 99 return here and tick 100 scans; the reset at the end restarts the count
        // from zero. Ticks without a level or player return earlier and are not counted.
        if (tickCounter % UPDATE_INTERVAL != 0) return;

        BlockPos playerPos = mc.f_91074_.m_20183_();

        // A radius of 8 gives 17 offsets per axis, which is 4913 block lookups per scan.
        for (int dx = -CHECK_RADIUS; dx <= CHECK_RADIUS; dx++) {
            for (int dy = -CHECK_RADIUS; dy <= CHECK_RADIUS; dy++) {
                for (int dz = -CHECK_RADIUS; dz <= CHECK_RADIUS; dz++) {
                    BlockPos blockPos = playerPos.m_7918_(dx, dy, dz);
                    if (level.m_8055_(blockPos).m_60734_() instanceof LeavesBlock) {
                        optimizeLeafRendering(level, blockPos);
                    }
                }
            }
        }
        tickCounter = 0;
    }

    private static void optimizeLeafRendering(Level world, BlockPos blockPos) {
        BlockPos above = blockPos.m_7494_();
        BlockPos below = blockPos.m_7495_();
        // Both neighbours must pass; because of the short-circuit, the block below is not looked
        // up when the one above fails.
        boolean isCovered = world.m_8055_(above).m_60804_(world, above) && world.m_8055_(below).m_60804_(world, below);

        if (isCovered) {
            // The state is written through m_46597_ even when the property is already true.
            world.m_46597_(blockPos, world.m_8055_(blockPos).m_61124_(LeavesBlock.f_54419_, true));
            LOGGER.debug("Optimized leaf block at {}", blockPos);
        }
    }
}
