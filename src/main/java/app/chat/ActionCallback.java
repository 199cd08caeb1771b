/*
 * Callback pair used by the dialog listeners here: onDismissed on close, onSelected with an index.
 */
package app.chat;

public interface ActionCallback {
    public abstract void onDismissed();

    public abstract void onSelected(int index);
}
