// Stand-in for the game's client: the one instance and the state the mod reads. It runs no game;
// the launcher sets the player, the screen and what the crosshair is on.
package net.minecraft.client;

import java.io.File;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    /**
     * Created when the class loads, whereas the game's instance is set by its constructor during
     * startup.
     */
    private static final Minecraft instance = new Minecraft();

    /** The game directory: the system property minecraft.gameDir, else run under the working directory. */
    public final File f_91069_ = new File(System.getProperty("minecraft.gameDir", "run"));
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public LocalPlayer f_91074_;
    public MultiPlayerGameMode f_91072_;
    public Screen f_91080_;
    public HitResult f_91077_;

    public static Minecraft m_91087_() {
        return instance;
    }
}
