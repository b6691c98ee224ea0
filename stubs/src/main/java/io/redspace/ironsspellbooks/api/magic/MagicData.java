// Stand-in for Iron's Spells' MagicData: a caster's magic state (mana, cooldowns), which the code here only passes on.
package io.redspace.ironsspellbooks.api.magic;

public class MagicData {
}
