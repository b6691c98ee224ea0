/*
 * Holds two private string keys and an empty private init method.
 */
package com.bradetix;

public class ModelOwnerKeys {
    private static final String PLAYER_KEY = "player",
            MAID_KEY = "maid";

    private static void init() {}
}
