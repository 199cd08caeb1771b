/*
 * Stores the ApiStores handed to its constructor in a final field.
 */
package app.domain;

import app.api.ApiStores;

public final class SettingRepository {
    public final ApiStores api;

    public SettingRepository(ApiStores api) {
        this.api = api;
    }
}
