// Stand-in for Open Parties and Claims' region claims (used here only as a type argument).
package xaero.pac.common.server.claims;

public interface IServerRegionClaims {
}
