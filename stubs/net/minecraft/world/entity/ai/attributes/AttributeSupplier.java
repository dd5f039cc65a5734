// Stand-in for Minecraft's AttributeSupplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
  private final Map<Attribute, Double> values;

  private AttributeSupplier(Map<Attribute, Double> values) {
    this.values = values;
  }

  public static Builder builder() {
    return new Builder();
  }

  public double getValue(Attribute attribute) {
    // Falls back to the attribute's default, where Minecraft's supplier throws for an attribute it
    // lacks.
    return values.getOrDefault(attribute, attribute.defaultValue());
  }

  public static class Builder {
    private final Map<Attribute, Double> values = new HashMap<>();

    public Builder add(Attribute attribute, double value) {
      values.put(attribute, value);
      return this;
    }

    public AttributeSupplier build() {
      return new AttributeSupplier(new HashMap<>(values));
    }
  }
}
