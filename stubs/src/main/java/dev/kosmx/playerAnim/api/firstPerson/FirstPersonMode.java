// Stand-in for Player Animator's first-person modes.
package dev.kosmx.playerAnim.api.firstPerson;

public enum FirstPersonMode {
    THIRD_PERSON_MODEL
}
