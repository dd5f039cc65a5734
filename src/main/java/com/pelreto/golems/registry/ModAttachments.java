/*
 * Registers the attachment type that stores a golem's bond on the entity, with GolemBond.UNSET as
 * the value read when nothing is stored.
 */
package com.pelreto.golems.registry;

import com.pelreto.golems.bond.GolemBond;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachments {

  /**
   * Each type registered here is created under the harmonies_golems namespace when this register
   * is processed.
   */
  public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
      DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "harmonies_golems");

  /** Ownership is saved with the entity and synced to clients. */
  public static final Supplier<AttachmentType<GolemBond>> GOLEM_BOND =
      ATTACHMENT_TYPES.register("golem_bond", () -> AttachmentType
          .builder(() -> GolemBond.UNSET)
          .serialize(GolemBond.CODEC)
          .sync(GolemBond.STREAM_CODEC)
          .build());

  private ModAttachments() {}
}
