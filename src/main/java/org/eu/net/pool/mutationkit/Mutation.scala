package org.eu.net.pool.mutationkit

import scala.collection.mutable

/** A mutation, with a value of type T. */
class Mutation[T]

object JumpPower extends Mutation[Double]
object StepHeight extends Mutation[Double]
object Glowing extends Mutation[Unit]
object Spiderlike extends Mutation[Unit]

/** An entity that carries mutations. */
trait MutationAccess {
  def mutations: mutable.Map[Mutation[_], Any]

  def findMutation[T](mutation: Mutation[T], flag: Boolean): Option[T] =
    mutations.get(mutation).asInstanceOf[Option[T]]
}
