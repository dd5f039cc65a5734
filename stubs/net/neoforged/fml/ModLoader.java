// Stand-in for NeoForge's mod loading: the game's part of starting a mod.
package net.neoforged.fml;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
  public static final Map<ResourceKey<CreativeModeTab>, List<Item>> TABS = new LinkedHashMap<>();
  private static final Map<EntityType<?>, EntityRenderer<?, ?>> RENDERERS = new HashMap<>();
  private static boolean loaded;

  /**
   * Loads the mod whose META-INF/neoforge.mods.toml is on the classpath. The game loads mods once,
   * so later calls do nothing.
   */
  public static synchronized void load(Dist dist) throws Exception {
    if (loaded) {
      return;
    }
    loaded = true;
    Path root = Path.of(ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI())
        .getParent().getParent();
    List<Class<?>> classes = new ArrayList<>();
    try (Stream<Path> files = Files.walk(root)) {
      for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
        String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
        classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
      }
    }
    // Only the first class carrying @Mod is built, and its annotation alone supplies the mod id.
    Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
    String modId = modClass.getAnnotation(Mod.class).value();
    IEventBus modBus = BusBuilder.builder().build();
    modClass.getConstructor(IEventBus.class).newInstance(modBus);

    // Subscribers whose listeners take mod-bus events go to the mod bus, the others to the game's bus.
    for (Class<?> type : classes) {
      EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
      if (subscriber == null || !subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(dist)) {
        continue;
      }
      // A whole class goes to one bus. If any listener's first parameter is a mod-bus event, its
      // game-bus listeners go to the mod bus too.
      boolean modEvents = Arrays.stream(type.getDeclaredMethods())
          .filter(m -> m.isAnnotationPresent(SubscribeEvent.class))
          .map(Method::getParameterTypes)
          .anyMatch(params -> IModBusEvent.class.isAssignableFrom(params[0]));
      (modEvents ? modBus : NeoForge.EVENT_BUS).register(type);
    }

    // Only the en_us strings are loaded.
    try (InputStreamReader lang = new InputStreamReader(
        ModLoader.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json"))) {
      Component.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(lang, new TypeToken<Map<String, String>>() { }.getType()));
    }

    // Entity types first: the spawn eggs read them when the items are made.
    modBus.post(new RegisterEvent(BuiltInRegistries.ENTITY_TYPE));
    modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
    modBus.post(new RegisterEvent(NeoForgeRegistries.ATTACHMENT_TYPES));
    // Vanilla's golem attributes go in before the mod's event, so the mod sees them and may
    // replace them.
    DefaultAttributes.SUPPLIERS.put(EntityType.IRON_GOLEM, IronGolem.createAttributes().build());
    modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
    // Only these two tabs are built, each empty before the mod adds to it.
    for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.COMBAT, CreativeModeTabs.SPAWN_EGGS)) {
      TABS.put(tab, new ArrayList<>());
      modBus.post(new BuildCreativeModeTabContentsEvent(tab, TABS.get(tab)));
    }

    // On the client, vanilla's golem renderer is registered before the mod's, so a mod entry for
    // the same type replaces it. Each renderer is made once and shared.
    if (dist == Dist.CLIENT) {
      Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
      EntityRenderersEvent.RegisterRenderers registerRenderers = new EntityRenderersEvent.RegisterRenderers(providers);
      registerRenderers.registerEntityRenderer(EntityType.IRON_GOLEM, IronGolemRenderer::new);
      modBus.post(registerRenderers);
      providers.forEach((type, provider) -> RENDERERS.put(type, provider.create(new EntityRendererProvider.Context())));
      modBus.post(new EntityRenderersEvent.AddLayers(RENDERERS));
      modBus.post(new RegisterRenderStateModifiersEvent());
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void draw(Entity entity, SubmitNodeCollector collector) {
    ((EntityRenderer) RENDERERS.get(entity.getType())).draw(entity, collector);
  }
}
