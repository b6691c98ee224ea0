// Stand-in for Better Combat's hand of an attack.
package net.bettercombat.api;

public record AttackHand(boolean isOffHand) {
}
