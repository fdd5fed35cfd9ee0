/*
 * Tests mutation effects on a bare living entity built over stubbed game classes, with no running
 * game. The nested subclass plants a world into EntityMixin's private field by reflection and
 * records each velocity set on it. Each test first checks a hook's plain result, then updates the
 * entity's mutation map and checks the hook again.
 */
package org.eu.net.pool.mutationkit.mixin;

import static org.junit.Assert.*;

import net.minecraft.class_1937;
import net.minecraft.class_243;

import org.eu.net.pool.mutationkit.Glowing$;
import org.eu.net.pool.mutationkit.JumpPower$;
import org.eu.net.pool.mutationkit.Spiderlike$;
import org.eu.net.pool.mutationkit.StepHeight$;
import org.junit.Test;

import scala.runtime.BoxedUnit;

public class EntityMixinTest {
    /** The game's living entity, with both mixins in it. */
    static class LivingEntity extends LivingEntityMixin {
        /**
         * Last velocity passed to method_18800, which assertVelocity reads back.
         */
        class_243 velocity;

        LivingEntity(boolean client) {
            var world = new class_1937();
            world.field_9236 = client;
            set("field_6002", world);
        }

        void set(String name, Object value) {
            try {
                // getDeclaredField searches only EntityMixin itself, so the name must be declared
                // there; a wrong name ends as IllegalStateException.
                var field = EntityMixin.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(this, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Stores the new vector both here and in EntityMixin's field_18276, so whatever preTick
         * sets through this method can be checked.
         */
        @Override
        public void method_18800(double x, double y, double z) {
            set("field_18276", velocity = new class_243(x, y, z));
        }
    }

    @Test
    public void jumpPowerAndStepHeightAddToVanilla() {
        var entity = new LivingEntity(false);
        assertEquals(1.0f, entity.getJumpVelocityMultiplier(1.0f), 0);
        assertEquals(0.6f, entity.getStepHeight(0.6f), 0);
        entity.mutations().update(JumpPower$.MODULE$, 0.5);
        entity.mutations().update(StepHeight$.MODULE$, 0.4);
        // Mutation values add to the argument: 1.0 + 0.5 = 1.5 and 0.6 + 0.4 = 1.0, within float
        // rounding.
        assertEquals(1.5f, entity.getJumpVelocityMultiplier(1.0f), 1e-6f);
        assertEquals(1.0f, entity.getStepHeight(0.6f), 1e-6f);
    }

    @Test
    public void glowingShowsOnTheClientOnly() {
        var client = new LivingEntity(true);
        assertFalse(client.isGlowing(args -> false));
        var server = new LivingEntity(false);
        client.mutations().update(Glowing$.MODULE$, BoxedUnit.UNIT);
        server.mutations().update(Glowing$.MODULE$, BoxedUnit.UNIT);
        assertTrue(client.isGlowing(args -> false));
        // The server entity holds the same mutation yet still reports false.
        assertFalse(server.isGlowing(args -> false));
    }

    @Test
    public void spiderlikeClimbsWalls() {
        var entity = new LivingEntity(false);
        entity.field_5976 = true;
        entity.method_18800(0.1, -0.5, 0.3);
        // Without Spiderlike, setting field_5976 leaves the falling y of -0.5 unchanged.
        entity.preTick(null);
        assertVelocity(entity, -0.5);
        entity.mutations().update(Spiderlike$.MODULE$, BoxedUnit.UNIT);
        entity.field_5976 = false;
        entity.preTick(null);
        assertVelocity(entity, -0.5);
        entity.field_5976 = true;
        entity.preTick(null);
        // With Spiderlike and field_5976 both set, a y of -0.5 becomes 0.2, while x and z stay as
        // they were.
        assertVelocity(entity, 0.2);
        entity.method_18800(0.1, 0.5, 0.3);
        entity.preTick(null);
        // An upward y of 0.5 is kept rather than lowered to 0.2.
        assertVelocity(entity, 0.5);
    }

    static void assertVelocity(LivingEntity entity, double y) {
        var v = entity.velocity;
        // Delta 0 demands exact values, so x and z must pass through preTick untouched.
        assertArrayEquals(new double[] {0.1, y, 0.3}, new double[] {v.field_1352, v.field_1351, v.field_1350}, 0);
    }
}
