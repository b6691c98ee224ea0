/*
 * Holds a weighted message made of three lines, keeping each line in its own field as well as in
 * the joined base value.
 */
package com.obretra.bradetix;

public class DiagnosticMessage extends WeightedValue<String> {

    public final String firstLine;

    public final String secondLine;

    public final String thirdLine;

    public DiagnosticMessage(Double weight, String firstLine, String secondLine, String thirdLine) {
        // The base value joins the lines with newlines, so "a", "b", "c" becomes "a\nb\nc".
        super(weight, firstLine + "\n" + secondLine + "\n" + thirdLine);
        this.thirdLine = thirdLine;
        this.secondLine = secondLine;
        this.firstLine = firstLine;
    }
}
