/*
 * Linkify match filter: a match starting at index 0 is always accepted, otherwise the code point
 * just before it decides.
 */
package app.chat;

import android.text.util.Linkify;

// Rejects matches that directly follow an '@'
public final class AtSignMatchFilter implements Linkify.MatchFilter {
    @Override
    public final boolean acceptMatch(CharSequence charSequence, int start, int end) {
        int codePointBefore;
        return start == 0 || (codePointBefore = Character.codePointBefore(charSequence, start)) != 64;
    }
}
