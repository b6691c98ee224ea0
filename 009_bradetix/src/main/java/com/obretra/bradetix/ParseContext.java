/*
 * Holds a string array, handler table, state machine, text decoder and file loader under fixed
 * references, so parsing code can receive all five as one object.
 */
package com.obretra.bradetix;

public class ParseContext {
    private final String[] strings;
    private final HandlerTable handlerTable;
    private final StateMachine stateMachine;
    private final TextDecoder textDecoder;
    private final FileLoader fileLoader;

    /**
     * Stores each argument as given, with no null checks or copying.
     */
    public ParseContext(String[] strings, HandlerTable handlerTable,
                        StateMachine stateMachine, TextDecoder textDecoder,
                        FileLoader fileLoader) {
        this.strings = strings;
        this.handlerTable = handlerTable;
        this.stateMachine = stateMachine;
        this.textDecoder = textDecoder;
        this.fileLoader = fileLoader;
    }

    /**
     * Returns the array the constructor received, so writes to it show through every holder of
     * this context.
     */
    public String[] getStrings() { return strings; }
    public HandlerTable getHandlerTable() { return handlerTable; }
    public StateMachine getStateMachine() { return stateMachine; }
    public TextDecoder getTextDecoder() { return textDecoder; }
    public FileLoader getFileLoader() { return fileLoader; }
}
