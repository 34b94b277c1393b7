/*
 * Calls the mod's static helpers directly, without posting events, and checks their results
 * against stub worlds, the caches' answers and captured console text.
 */
package com.cylevio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import org.junit.jupiter.api.Test;

// A JVM of its own (pom.xml): the exit test stops the chunk loader for good.
class PublicCallsTest {
    /**
     * A chunk already in the server level comes back as the same object, and no second chunk is
     * added. The stub's Minecraft.execute runs a task on the caller at once, so a load routed
     * through it is finished when the call returns.
     */
    @Test
    void chunkLoaderReturnsTheLoadedChunkOrLoadsIt() throws Exception {
        ServerLevel level = new ServerLevel();
        LevelChunk loaded = level.m_7726_().m_62227_(1, 2, true);
        assertSame(loaded, ChunkLoader.loadChunkAsync(1, 2, level).get());
        assertEquals(1, level.m_7726_().chunks.size());
        ChunkAccess missing = ChunkLoader.loadChunkAsync(3, -4, level).get();
        assertNotNull(missing);
        assertSame(missing, level.m_7726_().m_7131_(3, -4));

        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel();
        ChunkLoader.loadChunkMainThread(2, -3, mc);
        assertEquals(Set.of(new ChunkPos(2, -3)), mc.f_91073_.m_7726_().chunks.keySet());
    }

    /**
     * A key keeps its first result, 3 squared, even when it is asked again with 4, until
     * clearCache runs; other keys are computed on their own.
     */
    @Test
    void computationCacheKeepsEachKeysValueUntilCleared() {
        assertEquals(9, ComputationCache.heavyComputation("a", 3));
        assertEquals(9, ComputationCache.heavyComputation("a", 4));
        assertEquals(16, ComputationCache.heavyComputation("b", 4));
        ComputationCache.clearCache();
        assertEquals(16, ComputationCache.heavyComputation("a", 4));
    }

    /**
     * Reading k0 after the hundred inserts makes it the most recently used entry, so the 101st
     * entry evicts k1 instead; clearCache then empties everything.
     */
    @Test
    void memoryOptimizerDropsTheLeastRecentlyUsedPastOneHundred() {
        for (int i = 0; i < 100; i++) {
            MemoryOptimizer.cacheData("k" + i, i);
        }
        assertEquals(0, MemoryOptimizer.getCachedData("k0"));
        MemoryOptimizer.cacheData("k100", 100);
        assertEquals(0, MemoryOptimizer.getCachedData("k0"));
        assertNull(MemoryOptimizer.getCachedData("k1"));
        assertEquals(100, MemoryOptimizer.getCachedData("k100"));
        MemoryOptimizer.clearCache();
        assertNull(MemoryOptimizer.getCachedData("k0"));
    }

    /**
     * From (0, 0) the first object is exactly 100 away and is rendered, while the second is 100.1
     * away and is skipped, with one printed line for each in list order.
     */
    @Test
    void objectsWithinOneHundredBlocksAreRendered() throws Throwable {
        String printed = ModEventsTest.logged(() -> GameRenderer.renderObjects(
                List.of(new RenderObject(60, 80), new RenderObject(0, 100.1)), 0, 0));
        assertEquals(List.of("Рендеринг объекта на координатах: 60.0, 80.0", "Объект слишком далеко, рендеринг пропущен."),
                printed.lines().toList());
    }
}
