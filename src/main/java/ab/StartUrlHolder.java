package ab;

/** The page a "mypage" deep link asked to open first (its starturl parameter); "" when none. */
public final class StartUrlHolder {
    public static final StartUrlHolder instance = new StartUrlHolder();

    public String startUrl = "";
}
