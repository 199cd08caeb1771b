package app.notice;

/** The account list's row listener (AccountAdapter's rows report to the AccountListFragment). */
public interface AccountListener {
}
