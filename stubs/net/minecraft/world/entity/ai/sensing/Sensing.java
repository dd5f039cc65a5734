// Stand-in for Minecraft's Sensing: line of sight, eye to eye.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Sensing {
  private final Mob mob;

  public Sensing(Mob mob) {
    this.mob = mob;
  }

  /**
   * The answer is worked out again on every call, while vanilla caches it until the next tick.
   */
  public boolean hasLineOfSight(Entity target) {
    Vec3 from = new Vec3(mob.getX(), mob.getEyeY(), mob.getZ());
    Vec3 to = new Vec3(target.getX(), target.getEyeY(), target.getZ());
    return mob.level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, mob))
        .getType() == HitResult.Type.MISS;
  }
}
