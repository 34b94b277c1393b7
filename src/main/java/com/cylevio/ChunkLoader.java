/*
 * Fetches chunks by chunk coordinates in two ways. loadChunkAsync submits the work to a static
 * pool of four threads and returns a Future. loadChunkMainThread queues the work onto the client
 * through mc.execute. The pool lasts until shutdown is called, and after that the executor rejects
 * any new loadChunkAsync submission.
 */
package com.cylevio;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;

public class ChunkLoader {
    /**
     * The pool has exactly four workers, so extra submissions wait in its queue until a worker is
     * free.
     */
    private static final ExecutorService chunkLoaderExecutor = Executors.newFixedThreadPool(4);

    public static Future<ChunkAccess> loadChunkAsync(int chunkX, int chunkZ, ServerLevel level) {
        return chunkLoaderExecutor.submit(() -> {
            System.out.println("Подготовка данных для чанка: " + chunkX + ", " + chunkZ);

            // The result of m_7131_ is checked for null, and the m_62227_ call with true runs only
            // when it is null.
            LevelChunk chunk = level.m_7726_().m_7131_(chunkX, chunkZ);

            if (chunk == null) {
                System.out.println("Чанк не загружен, выполнение асинхронной загрузки");
                chunk = level.m_7726_().m_62227_(chunkX, chunkZ, true);
            }

            // Each task holds its worker for 100 ms before returning, so no Future completes
            // sooner than that.
            Thread.sleep(100);

            return chunk;
        });
    }

    public static void loadChunkMainThread(int chunkX, int chunkZ, Minecraft mc) {
        mc.execute(() -> {
            // Chunk coordinates become block coordinates by multiplying by 16, with y set to 0;
            // chunk (2, -3) gives block (32, 0, -48).
            BlockPos pos = new BlockPos(chunkX * 16, 0, chunkZ * 16);
            System.out.println("Загрузка чанка в основном потоке: " + chunkX + ", " + chunkZ);
            mc.f_91073_.m_46745_(pos);
        });
    }

    public static void shutdown() {
        chunkLoaderExecutor.shutdown();
    }
}
