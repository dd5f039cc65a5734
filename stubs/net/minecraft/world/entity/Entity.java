// Stand-in for Minecraft's Entity: a position and box, with NeoForge's attachments.
package net.minecraft.world.entity;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class Entity {
  protected final RandomSource random = new RandomSource();
  private final EntityType<?> type;
  private final Level level;
  private final UUID uuid = UUID.randomUUID();
  private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
  private double x;
  private double y;
  private double z;
  private float yRot;
  private float xRot;
  private boolean invisible;
  public int tickCount;

  protected Entity(EntityType<?> type, Level level) {
    this.type = type;
    this.level = level;
  }

  public void tick() {
    tickCount++;
  }

  public InteractionResult interact(Player player, InteractionHand hand) {
    return InteractionResult.PASS;
  }

  public EntityType<?> getType() {
    return type;
  }

  public Level level() {
    return level;
  }

  public UUID getUUID() {
    return uuid;
  }

  public RandomSource getRandom() {
    return random;
  }

  public boolean isAlive() {
    // Always true here, where Minecraft's Entity stays alive until it is removed.
    return true;
  }

  /** The stand-in has no vehicles. */
  public boolean isPassenger() {
    return false;
  }

  /** The stand-in has no spectator mode. */
  public boolean isSpectator() {
    return false;
  }

  public boolean isInvisible() {
    return invisible;
  }

  public void setInvisible(boolean invisible) {
    this.invisible = invisible;
  }

  /** Sounds are not played here. */
  public void playSound(SoundEvent sound, float volume, float pitch) {
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getZ() {
    return z;
  }

  public float getYRot() {
    return yRot;
  }

  public float getXRot() {
    return xRot;
  }

  public Vec3 position() {
    return new Vec3(x, y, z);
  }

  public BlockPos blockPosition() {
    return BlockPos.containing(x, y, z);
  }

  public void setPos(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public void snapTo(double x, double y, double z, float yRot, float xRot) {
    setPos(x, y, z);
    this.yRot = yRot;
    this.xRot = xRot;
  }

  public double distanceToSqr(Entity other) {
    return position().distanceToSqr(other.position());
  }

  public EntityDimensions getDimensions(Pose pose) {
    return type.dimensions;
  }

  public Pose getPose() {
    // Fixed here, where Minecraft's pose changes, for example when the entity swims or sleeps.
    return Pose.STANDING;
  }

  public float getBbWidth() {
    return type.dimensions.width();
  }

  public float getBbHeight() {
    return type.dimensions.height();
  }

  public AABB getBoundingBox() {
    return getDimensions(getPose()).makeBoundingBox(position());
  }

  public float getEyeHeight() {
    return getBbHeight() * 0.85F;
  }

  public double getEyeY() {
    return y + getEyeHeight();
  }

  @SuppressWarnings("unchecked")
  public <T> Optional<T> getExistingData(Supplier<AttachmentType<T>> type) {
    return Optional.ofNullable((T) attachments.get(type.get()));
  }

  public <T> boolean hasData(Supplier<AttachmentType<T>> type) {
    return attachments.containsKey(type.get());
  }

  public <T> void setData(Supplier<AttachmentType<T>> type, T data) {
    attachments.put(type.get(), data);
  }

  public <T> void removeData(Supplier<AttachmentType<T>> type) {
    attachments.remove(type.get());
  }

  /** Serialized attachments by id, as a save holds them. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Map<String, Object> saveAttachments() {
    Map<String, Object> saved = new HashMap<>();
    for (Map.Entry<Identifier, AttachmentType<?>> entry : NeoForgeRegistries.ATTACHMENT_TYPES.entrySet()) {
      AttachmentType type = entry.getValue();
      if (type.serializer != null && attachments.containsKey(type)) {
        saved.put(entry.getKey().toString(), type.serializer.encode(attachments.get(type)));
      }
    }
    return saved;
  }

  @SuppressWarnings("unchecked")
  public void loadAttachments(Map<String, Object> saved) {
    for (Map.Entry<Identifier, AttachmentType<?>> entry : NeoForgeRegistries.ATTACHMENT_TYPES.entrySet()) {
      Object data = saved.get(entry.getKey().toString());
      if (entry.getValue().serializer != null && data != null) {
        attachments.put(entry.getValue(), entry.getValue().serializer.decode((Map<String, Object>) data));
      }
    }
  }

  /** Sends synced attachments through a network buffer to a client copy. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void syncDataTo(Entity clientCopy) {
    // Encodes and decodes every synced type through one local buffer in a single call, where
    // NeoForge sends the data to tracking clients in packets.
    ByteBuf buffer = Unpooled.buffer();
    for (Map.Entry<Identifier, AttachmentType<?>> entry : NeoForgeRegistries.ATTACHMENT_TYPES.entrySet()) {
      AttachmentType type = entry.getValue();
      if (type.syncCodec != null) {
        buffer.writeBoolean(attachments.containsKey(type));
        if (attachments.containsKey(type)) {
          type.syncCodec.encode(buffer, attachments.get(type));
        }
      }
    }
    for (Map.Entry<Identifier, AttachmentType<?>> entry : NeoForgeRegistries.ATTACHMENT_TYPES.entrySet()) {
      AttachmentType<?> type = entry.getValue();
      if (type.syncCodec != null) {
        if (buffer.readBoolean()) {
          clientCopy.attachments.put(type, type.syncCodec.decode(buffer));
        } else {
          clientCopy.attachments.remove(type);
        }
      }
    }
  }
}
