// Stand-in for Open Parties and Claims' player's claims in one dimension (used here only as a type argument).
package xaero.pac.common.claims.player;

public interface IPlayerDimensionClaims<PL> {
}
