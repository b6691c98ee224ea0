// Stand-in for Open Parties and Claims' party member (used here only as a type argument).
package xaero.pac.common.parties.party.member;

public interface IPartyMember {
}
