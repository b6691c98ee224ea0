package com.obretra.bradetix;

import java.util.List;

/**
 * One model of the server's synced table (ModelSyncManager2.getModels, by name), as the native
 * library reports it: its header (hash, name) and the textures it may be worn with.
 */
public class ModelInfo3 {
    private final Header header;
    private final TextDisplay textDisplay;

    public ModelInfo3(Header header, TextDisplay textDisplay) {
        this.header = header;
        this.textDisplay = textDisplay;
    }

    public Header getHeader() {
        return header;
    }

    public TextDisplay getTextDisplay() {
        return textDisplay;
    }

    public static class Header {
        private final int hash;
        private final Info info;

        public Header(int hash, Info info) {
            this.hash = hash;
            this.info = info;
        }

        public int getHash() {
            return hash;
        }

        public Info getInfo() {
            return info;
        }
    }

    public static class Info {
        private final String name;

        public Info(String name) {
            this.name = name;
        }

        /**
         * The model's default texture.
         */
        public String getName() {
            return name;
        }
    }

    public static class TextDisplay {
        private final List<String> text;

        public TextDisplay(List<String> text) {
            this.text = text;
        }

        /**
         * The names of the textures the model may be worn with.
         */
        public List<String> getText() {
            return text;
        }
    }
}
