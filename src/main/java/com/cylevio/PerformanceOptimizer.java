/*
 * On every client tick that has a level and player, reads an FPS figure from m_260875_ and logs
 * it. When it is below 50, it walks the 17x17 square of chunks around the player's chunk. For each
 * chunk where m_7232_ returns true, it calls m_6692_ with false on the level's m_7726_ object. No
 * state is kept between ticks, so the walk repeats on each tick while the figure stays low.
 */
package com.cylevio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod.EventBusSubscriber(modid = "cylevio", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class PerformanceOptimizer {
    private static final Logger LOGGER = LoggerFactory.getLogger(Cylevio.MODID);

    private static final int FPS_LOW_THRESHOLD = 50;
    private static final int CHUNK_RADIUS = 8;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        // Получаем текущее значение FPS
        int currentFPS = mc.m_260875_();
        LOGGER.info("Current FPS: {}", currentFPS);

        // The test is strict: 49 triggers the walk and 50 does not.
        if (currentFPS < FPS_LOW_THRESHOLD) {
            // Оптимизация: выгрузка чанков
            unloadChunks(mc.f_91073_);
        }
    }

    private static void unloadChunks(ClientLevel level) {
        LOGGER.info("Unloading chunks to improve performance...");

        // Получаем позицию игрока
        BlockPos playerPos = level.m_46003_(Minecraft.m_91087_().f_91074_.m_20148_()).m_20183_();
        ChunkPos playerChunkPos = new ChunkPos(playerPos);

        // Выгружаем чанки вокруг игрока
        for (int x = -CHUNK_RADIUS; x <= CHUNK_RADIUS; x++) {
            for (int z = -CHUNK_RADIUS; z <= CHUNK_RADIUS; z++) {
                // Offsets run from -8 to 8 on each axis; with the player in chunk (3, -2), x
                // covers -5 to 11 and z covers -10 to 6.
                ChunkPos chunkPos = new ChunkPos(playerChunkPos.f_45578_ + x, playerChunkPos.f_45579_ + z);
                // Only chunks for which m_7232_ is true are passed on and logged.
                if (level.m_7232_(chunkPos.f_45578_, chunkPos.f_45579_)) {
                    level.m_7726_().m_6692_(chunkPos, false);
                    LOGGER.info("Unloaded chunk at: ({}, {})", chunkPos.f_45578_, chunkPos.f_45579_);
                }
            }
        }
    }
}
