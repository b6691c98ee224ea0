// Stand-in for Open Parties and Claims' claim position list (used here only as a type argument).
package xaero.pac.common.claims.player;

public interface IPlayerClaimPosList {
}
