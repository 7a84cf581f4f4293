// The start of the mod on this machine, which has neither the game nor Forge. It does the loader's
// part (find the @Mod class and its client @Mod.EventBusSubscriber classes, construct and register
// them, post the mod-bus loading events) and the host's part (a player in a world, driven by one
// action a line from standard input). It is no part of the mod.
package launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;
import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.lwjgl.glfw.GLFW;

public final class Launcher {
    private static final HitResult MISS = new HitResult() {
        @Override
        public Type m_6662_() {
            return Type.MISS;
        }
    };
    private static final List<KeyMapping> keyMappings = new ArrayList<>();
    private static final Minecraft mc = Minecraft.m_91087_();

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            act(line);
        }
    }

    /** Loads the mod, as the loader does, then puts the player in a world. Call it once. */
    public static void start() throws Exception {
        // The game's log4j shows INFO and up on standard output.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        System.setProperty("org.apache.logging.log4j.simplelog.level", "INFO");
        System.setProperty("org.apache.logging.log4j.simplelog.logFile", "system.out");

        List<Class<?>> modClasses = modClasses();
        for (Class<?> type : modClasses) {
            if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
        }
        for (Class<?> type : modClasses) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Every client subscriber goes on the Forge bus whatever its bus attribute names.
            // Forge registers a subscriber marked for the mod bus on the mod bus instead.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                MinecraftForge.EVENT_BUS.register(type);
            }
        }
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.post(new RegisterKeyMappingsEvent(keyMappings));
        List<Runnable> mainThreadWork = new ArrayList<>();
        modEventBus.post(new FMLClientSetupEvent(mainThreadWork::add));
        mainThreadWork.forEach(Runnable::run);

        mc.f_91074_ = new LocalPlayer("player");
        mc.f_91072_ = new MultiPlayerGameMode();
        mc.f_91077_ = MISS;
        System.out.println("[game] player joined a world");
    }

    /** The classes beside the mod's META-INF/mods.toml, not yet initialised. */
    private static List<Class<?>> modClasses() throws Exception {
        Path root = Path.of(Launcher.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Launcher.class.getClassLoader()));
            }
        }
        return classes;
    }

    /** Does one action a line; see README.md. */
    public static void act(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty() || words[0].startsWith("#")) return;
        try {
            switch (words[0] + "/" + words.length) {
                case "key/3" -> {
                    boolean down = pick(words[2], "down", "up");
                    int keyCode = Integer.parseInt(words[1]);
                    for (KeyMapping key : keyMappings) {
                        if (key.isBoundTo(InputConstants.Type.KEYSYM, keyCode)) key.m_7249_(down);
                    }
                }
                case "mouse/3" -> mouse(pick(words[1], "left", "right"), pick(words[2], "press", "release"), line.trim());
                case "look/2", "look/3", "look/6" -> mc.f_91077_ = switch (words[1] + "/" + words.length) {
                    case "miss/2" -> MISS;
                    case "entity/3" -> new EntityHitResult(new Entity(words[2]));
                    case "block/6" -> new BlockHitResult(
                            new BlockPos(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])),
                            Direction.valueOf(words[5].toUpperCase(Locale.ROOT)));
                    default -> throw new IllegalArgumentException(line);
                };
                case "screen/2" -> {
                    if (pick(words[1], "open", "close")) {
                        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening())) mc.f_91080_ = new Screen();
                    } else {
                        mc.f_91080_ = null;
                    }
                    System.out.println("[game] screen " + (mc.f_91080_ == null ? "closed" : "open"));
                }
                case "tick/1", "tick/2" -> {
                    int ticks = words.length == 1 ? 1 : Integer.parseInt(words[1]);
                    for (int i = 0; i < ticks; i++) {
                        // Nothing runs between START and END, where the game runs its own client
                        // tick.
                        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                    }
                }
                // Only Post is sent. The game sends RenderGuiEvent.Pre first and skips drawing
                // when Pre is cancelled.
                case "render/1" -> MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(new GuiGraphics()));
                default -> throw new IllegalArgumentException(line);
            }
        } catch (IllegalArgumentException e) {
            System.out.println("[game] not understood: " + line.trim());
        }
    }

    /** The game's handling of a mouse button: Forge's event first, then the attack or use key. */
    private static void mouse(boolean left, boolean press, String action) {
        InputEvent.MouseButton.Pre event = new InputEvent.MouseButton.Pre(
                left ? GLFW.GLFW_MOUSE_BUTTON_LEFT : GLFW.GLFW_MOUSE_BUTTON_RIGHT, press ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            System.out.println("[game] " + action + ": cancelled by the mod");
            return;
        }
        System.out.println("[game] " + action + ": not cancelled");
        if (mc.f_91080_ == null) (left ? mc.f_91066_.f_92096_ : mc.f_91066_.f_92095_).m_7249_(press);
    }

    private static boolean pick(String word, String yes, String no) {
        if (!word.equals(yes) && !word.equals(no)) throw new IllegalArgumentException(word);
        return word.equals(yes);
    }
}
