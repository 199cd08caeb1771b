package app.notice3;

/** The host of ConnectionErrorFragment (ErrorNetworkActivity), closed once the network is back. */
public interface ConnectionErrorViewModel {
}
