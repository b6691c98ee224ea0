// Stand-in for Open Parties and Claims' server claims manager (used here only as a type argument).
package xaero.pac.common.server.claims;

public interface IServerClaimsManager<C, PI, WCM> {
}
