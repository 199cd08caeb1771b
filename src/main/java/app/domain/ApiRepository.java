/*
 * Keeps the ApiStores passed to its constructor as a public final field.
 */
package app.domain;

import app.api.ApiStores;

public final class ApiRepository {
    public final ApiStores api;

    public ApiRepository(ApiStores api) {
        this.api = api;
    }
}
