package app.dialogs;

/**
 * What runs when an error dialog is closed, by kind. Kinds 2, 3, 4 and 5 (the account list's and
 * the splash's errors) only close the dialog. 10 (a change-password error: response, fragment) and
 * 12 (a login error: fragment, response) do what the same screens do after an unreadable answer:
 * ChangePasswordTask 1 and LoginRunnable 0 (back to the previous screen when the login came from there).
 */
public final class ErrorDialogAction implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ErrorDialogAction(int kind) {
        this(kind, null, null);
    }

    public ErrorDialogAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
            case 3:
            case 4:
            case 5:
                return;
            case 10:
                new app.notice3.ChangePasswordTask((app.notice3.ChangePasswordFragment) second, 1).run();
                return;
            case 12:
                new app.notice3.LoginRunnable((app.notice3.LoginFragment) first, 0).run();
                return;
            default:
                throw new IllegalStateException("no dialog action of kind " + kind);
        }
    }
}
