// Stand-in for Open Parties and Claims' server player claim info (used here only as a type argument).
package xaero.pac.common.server.claims.player;

public interface IServerPlayerClaimInfo<DC> {
}
