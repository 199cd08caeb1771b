/*
 * A RecyclerView scroll listener that overrides none of its callbacks.
 */
package app.notice3;

public final class ChatLayoutManager extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {}
