// Stand-in for Minecraft's ChunkSource: the loaded chunks, the forced ones and the light engine.
package net.minecraft.world.level.chunk;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.lighting.LevelLightEngine;

public class ChunkSource {
    public final Map<ChunkPos, LevelChunk> chunks = new ConcurrentHashMap<>();
    public final Set<ChunkPos> forced = new HashSet<>();
    private final LevelLightEngine lightEngine = new LevelLightEngine();

    public LevelChunk m_7131_(int x, int z) {
        return chunks.get(new ChunkPos(x, z));
    }

    public LevelChunk m_62227_(int x, int z, boolean load) {
        return load ? chunks.computeIfAbsent(new ChunkPos(x, z), pos -> new LevelChunk()) : m_7131_(x, z);
    }

    public LevelLightEngine m_7827_() {
        return lightEngine;
    }

    /**
     * Records the change here, while Minecraft's base chunk source ignores this call and leaves
     * forcing to the server's cache.
     */
    public void m_6692_(ChunkPos pos, boolean forced) {
        if (forced) {
            this.forced.add(pos);
        } else {
            this.forced.remove(pos);
        }
    }
}
