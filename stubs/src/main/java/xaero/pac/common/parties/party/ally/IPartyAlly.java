// Stand-in for Open Parties and Claims' party ally (used here only as a type argument).
package xaero.pac.common.parties.party.ally;

public interface IPartyAlly {
}
