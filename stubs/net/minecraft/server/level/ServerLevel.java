// Stand-in for Minecraft's ServerLevel: ticks its entities, records particles sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
  public final List<Particle> particles = new ArrayList<>();

  public void tick() {
    gameTime++;
    for (Entity entity : new ArrayList<>(entities)) {
      entity.tick();
    }
    entities.removeIf(entity -> !entity.isAlive());
  }

  public void sendParticles(ParticleOptions type, double x, double y, double z, int count,
      double xDist, double yDist, double zDist, double speed) {
    // Only records the call and drops spread and speed, where Minecraft sends the particles to
    // nearby players.
    particles.add(new Particle(type, x, y, z, count));
  }

  public record Particle(ParticleOptions type, double x, double y, double z, int count) {
  }
}
