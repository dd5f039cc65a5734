// Stand-in for Minecraft's IronGolemModel: nothing is drawn, so it has no parts.
package net.minecraft.client.model.animal.golem;

public class IronGolemModel {
}
