package app.toolbar;

/** The toolbar's two buttons: back (left) and the right icon. */
public interface ToolbarCallback {
    void goBack();

    void onRetry();
}
