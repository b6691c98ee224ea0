// Stand-in for Open Parties and Claims' chunk claim (used here only as a type argument).
package xaero.pac.common.claims.player;

public interface IPlayerChunkClaim {
}
