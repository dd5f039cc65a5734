// Stand-in for Mojang's PoseStack: nothing is drawn, so no transforms.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
