// Stand-in for Minecraft's LevelLightEngine: it queues the positions to check.
package net.minecraft.world.level.lighting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class LevelLightEngine {
    public final List<BlockPos> checks = new ArrayList<>();

    public void m_7174_(BlockPos pos) {
        checks.add(pos);
    }
}
