// Stand-in for Minecraft's client: the one instance, its level, player, options and FPS.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    public ClientLevel f_91073_;
    public Entity f_91074_;
    public final Options f_91066_ = new Options();
    public int fps = 60;

    public static Minecraft m_91087_() {
        return instance;
    }

    public int m_260875_() {
        return fps;
    }

    /** Runs the task on the game thread: here, the caller's. */
    public void execute(Runnable task) {
        // Minecraft queues tasks sent from other threads, but this runs every task at once on any
        // thread.
        task.run();
    }
}
