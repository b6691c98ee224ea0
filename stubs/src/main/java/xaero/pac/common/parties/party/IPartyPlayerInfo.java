// Stand-in for Open Parties and Claims' party player info (used here only as a type argument).
package xaero.pac.common.parties.party;

public interface IPartyPlayerInfo {
}
