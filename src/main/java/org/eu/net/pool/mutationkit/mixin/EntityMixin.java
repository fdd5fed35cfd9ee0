/*
 * Adds mutation effects to the base entity class: each hook checks whether the entity implements
 * MutationAccess, looks up one mutation with findMutation(..., false), and adjusts the vanilla
 * result. Jump multiplier and step height gain the mutation's numeric value, glowing is forced on
 * in client worlds, and the start of each tick lifts wall-touching climbers. Entities without
 * MutationAccess or without the mutation keep vanilla behaviour.
 */
package org.eu.net.pool.mutationkit.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_1297;
import net.minecraft.class_1628;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_5568;

import org.eu.net.pool.mutationkit.Glowing$;
import org.eu.net.pool.mutationkit.JumpPower$;
import org.eu.net.pool.mutationkit.MutationAccess;
import org.eu.net.pool.mutationkit.Spiderlike$;
import org.eu.net.pool.mutationkit.StepHeight$;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import scala.Some;

@Mixin(class_1297.class)
public abstract class EntityMixin implements class_5568 {
    @Shadow
    private class_1937 field_6002;

    @Shadow
    public boolean field_5976;

    @Shadow
    private class_243 field_18276;

    @Shadow
    public abstract void method_18800(double x, double y, double z);

    @SuppressWarnings("UnresolvedMixinReference")
    @ModifyReturnValue(method = "method_23313()F", at = @At(value = "TAIL"))
    float getJumpVelocityMultiplier(final float original) {
        if ((Object) this instanceof MutationAccess entity) {
            if (entity.findMutation(JumpPower$.MODULE$, false) instanceof Some<?> some) {
                // The mutation's value is added rather than multiplied, so an original multiplier
                // of 1.0 with a value of 0.5 becomes 1.5.
                return (float) (original + (double) some.value());
            }
        }
        return original;
    }

    @SuppressWarnings("UnresolvedMixinReference")
    @WrapMethod(method = "method_5851()Z")
    boolean isGlowing(final Operation<Boolean> original) {
        // Glowing mutations only show on the client side
        return original.call() || field_6002.field_9236 && (Object) this instanceof MutationAccess m && m.findMutation(Glowing$.MODULE$, false).isDefined();
    }

    @SuppressWarnings("UnresolvedMixinReference")
    @ModifyReturnValue(method = "method_49476()F", at = @At(value = "TAIL"))
    float getStepHeight(final float original) {
        if ((Object) this instanceof MutationAccess e) {
            // A missing mutation falls back to 0.0, leaving the step height unchanged; a present
            // value must be a Double or the cast throws.
            return ((Double) e.findMutation(StepHeight$.MODULE$, false).getOrElse(() -> 0.0)).floatValue() + original;
        }
        return original;
    }

    @SuppressWarnings("UnresolvedMixinReference")
    @Inject(method = "method_5773()V", at = @At("HEAD"))
    void preTick(CallbackInfo ci) {
        // Spider-like mutations climb walls while colliding horizontally
        if (field_5976 && (Object) this instanceof MutationAccess m) {
            // Entities of type class_1628 are skipped even when they carry the mutation.
            if (!((Object) this instanceof class_1628) && m.findMutation(Spiderlike$.MODULE$, false).isDefined()) {
                // Vertical speed is raised to 0.2 only when it is lower, keeping horizontal speed,
                // so faster upward motion is never slowed.
                if (this.field_18276.field_1351 < 0.2) {
                    this.method_18800(field_18276.field_1352, 0.2, field_18276.field_1350);
                }
            }
        }
    }
}
