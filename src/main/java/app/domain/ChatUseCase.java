/*
 * Wraps one ApiStores, set once in the constructor and never replaced.
 */
package app.domain;

import app.api.ApiStores;

public final class ChatUseCase {
    public final ApiStores api;

    public ChatUseCase(ApiStores api) {
        this.api = api;
    }
}
