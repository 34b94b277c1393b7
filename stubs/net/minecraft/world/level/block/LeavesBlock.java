// Stand-in for Minecraft's LeavesBlock.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
    /**
     * A plain string key here; in Minecraft it is a boolean block property.
     */
    public static final String f_54419_ = "persistent";

    public LeavesBlock() {
        super(false);
    }
}
