// Stand-in for Minecraft's Level: a small world in memory. Unset positions are air, lit by the sky and by no block.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;

public class Level {
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, Integer> skyLight = new HashMap<>();
    public final Map<BlockPos, Integer> blockLight = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    private final ChunkSource chunkSource = new ChunkSource();

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * Always returns true here, while Minecraft's setBlock gives false when the state is unchanged
     * or the position lies outside the build height.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public int m_45517_(LightLayer layer, BlockPos pos) {
        return layer == LightLayer.SKY ? skyLight.getOrDefault(pos, 15) : blockLight.getOrDefault(pos, 0);
    }

    public ChunkSource m_7726_() {
        return chunkSource;
    }

    public boolean m_7232_(int x, int z) {
        return chunkSource.m_7131_(x, z) != null;
    }

    /**
     * Searches every entity here, while Minecraft's version looks only among players.
     */
    public Entity m_46003_(UUID uuid) {
        return entities.stream().filter(entity -> entity.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    public LevelChunk m_46745_(BlockPos pos) {
        ChunkPos chunk = new ChunkPos(pos);
        return chunkSource.m_62227_(chunk.f_45578_, chunk.f_45579_, true);
    }
}
