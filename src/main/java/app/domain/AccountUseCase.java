/*
 * Holds the ApiStores given at construction in one public final field.
 */
package app.domain;

import app.api.ApiStores;

public final class AccountUseCase {
    public final ApiStores api;

    public AccountUseCase(ApiStores api) {
        this.api = api;
    }
}
