/*
 * Adds a mutable Scala map from each mutation to its value onto every living entity. mutations()
 * hands back that same map, so callers change an entity's mutations by updating it in place.
 */
package org.eu.net.pool.mutationkit.mixin;

import net.minecraft.class_1309;

import org.eu.net.pool.mutationkit.Mutation;
import org.eu.net.pool.mutationkit.MutationAccess;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import scala.collection.mutable.HashMap;
import scala.collection.mutable.Map;

/**
 * Living entities carry mutations.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends EntityMixin implements MutationAccess {
    @Unique
    private final Map<Mutation<?>, Object> mutations = new HashMap<>();

    @Override
    public Map<Mutation<?>, Object> mutations() {
        return mutations;
    }
}
