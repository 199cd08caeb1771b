/*
 * Mutable text with start and end ints; text starts empty, ints zero.
 */
package app.chat;

public final class ListState {
    public String text = "";
    public int start;
    public int end;
}
