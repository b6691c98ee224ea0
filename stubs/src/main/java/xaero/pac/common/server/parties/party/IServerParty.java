// Stand-in for Open Parties and Claims' server party (used here only as a type argument).
package xaero.pac.common.server.parties.party;

public interface IServerParty<M, I, A> {
}
