// Stand-in for Open Parties and Claims' dimension claims manager (used here only as a type argument).
package xaero.pac.common.server.claims;

public interface IServerDimensionClaimsManager<RC> {
}
