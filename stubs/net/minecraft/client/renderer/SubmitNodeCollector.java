// Stand-in for Minecraft's SubmitNodeCollector: records each model and texture.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class SubmitNodeCollector {
  public final List<Node> nodes = new ArrayList<>();

  public void submitModel(Object model, Identifier texture) {
    nodes.add(new Node(model, texture));
  }

  public record Node(Object model, Identifier texture) {
  }
}
