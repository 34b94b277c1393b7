// Stand-in for Minecraft's Block: a solid block is a redstone conductor.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final boolean solid;

    public Block(boolean solid) {
        this.solid = solid;
    }

    /**
     * Each call builds a new state, while Minecraft returns one shared default state per block.
     */
    public BlockState m_49966_() {
        return new BlockState(this);
    }
}
