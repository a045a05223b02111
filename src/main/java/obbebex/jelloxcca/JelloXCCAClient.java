/*
 * Client-only entry point that registers a numeric item model property and the standard config
 * screen. The property turns a stack's lodestone target and the holder's facing into a fraction of
 * a full turn. The constructor adds a listener on the mod event bus. When the range-select
 * property registration event fires, that listener registers the property's codec under the
 * `quebecium_compass_angle` id. The property is one stateless instance. `get` reads the target,
 * rejects missing, other-dimension or coincident targets, and then subtracts the holder's wrapped
 * rotation from the target angle.
 */
package obbebex.jelloxcca;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterRangeSelectItemModelPropertyEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * This class will not load on dedicated servers. Accessing client side code from here is safe.
 */
@Mod(value = JelloXCCA.MODID, dist = Dist.CLIENT)
public class JelloXCCAClient {
    /**
     * Item model definitions select the property by this id.
     */
    private static final Identifier QUEBECIUM_COMPASS_ANGLE_ID = Identifier.fromNamespaceAndPath(JelloXCCA.MODID, "quebecium_compass_angle");

    public JelloXCCAClient(IEventBus modEventBus, ModContainer container) {
        // The listener only forwards the codec when NeoForge fires the registration event on the
        // mod bus.
        modEventBus.addListener(JelloXCCAClient::onRegisterRangeSelectItemModelProperty);

        // Register the configuration screen as a factory method
        // The standard config screen auto-generates UI for simple config types
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    static void onRegisterRangeSelectItemModelProperty(RegisterRangeSelectItemModelPropertyEvent event) {
        event.register(QUEBECIUM_COMPASS_ANGLE_ID, QuebeciumCompassAngle.MAP_CODEC);
    }

    private static final class QuebeciumCompassAngle implements RangeSelectItemModelProperty {
        private static final QuebeciumCompassAngle INSTANCE = new QuebeciumCompassAngle();
        private static final MapCodec<QuebeciumCompassAngle> MAP_CODEC = MapCodec.unit(INSTANCE);

        @Override
        public float get(ItemStack stack, ClientLevel level, ItemOwner itemOwner, int seed) {
            GlobalPos target = getTarget(stack);
            if (!isValidTarget(itemOwner, target)) {
                // A missing, other-dimension or near-coincident target yields zero, the same value
                // as an angle of zero.
                return 0.0f;
            }

            float angleToTarget = (float) getAngleFromEntityToPos(itemOwner, target.pos());
            float wrappedRotation = getWrappedVisualRotationY(itemOwner);
            // Both terms are fractions of a turn; the difference is shifted by 0.75 and wrapped
            // into [0, 1). For example, target angle 0.25 and rotation 0.5 give 0.25 - 0.5 + 0.75
            // = 0.5.
            return Mth.positiveModulo(angleToTarget - wrappedRotation + 0.75f, 1.0f);
        }

        @Override
        public MapCodec<? extends RangeSelectItemModelProperty> type() {
            return MAP_CODEC;
        }

        private static GlobalPos getTarget(ItemStack stack) {
            LodestoneTracker lodestoneTracker = stack.get(DataComponents.LODESTONE_TRACKER);
            // A tracker whose target is empty yields null, just like a stack without the
            // component.
            return lodestoneTracker != null ? lodestoneTracker.target().orElse(null) : null;
        }

        private static boolean isValidTarget(ItemOwner itemOwner, GlobalPos target) {
            // Dimensions are compared by reference. The squared-distance floor treats an owner
            // within about 0.003 blocks of the block centre as having no direction to point.
            return target != null
                    && target.dimension() == itemOwner.level().dimension()
                    && target.pos().distToCenterSqr(itemOwner.position()) >= 1.0E-5;
        }

        private static double getAngleFromEntityToPos(ItemOwner itemOwner, BlockPos pos) {
            Vec3 center = Vec3.atCenterOf(pos);
            Vec3 ownerPos = itemOwner.position();
            // `atan2` of the z and x offsets gives radians from +X toward +Z. Dividing by 2π turns
            // this into a fraction of a turn between -0.5 and 0.5.
            return Math.atan2(center.z() - ownerPos.z(), center.x() - ownerPos.x()) / (Math.PI * 2.0);
        }

        private static float getWrappedVisualRotationY(ItemOwner itemOwner) {
            // Degrees are scaled to turns and wrapped, so -90 degrees becomes -0.25 and then 0.75.
            return Mth.positiveModulo(itemOwner.getVisualRotationYInDegrees() / 360.0f, 1.0f);
        }
    }
}
