/*
 * Mutable username and password pair. Every constructor ends in the two-argument one, which checks
 * each string with ErrorReporter.checkNotNull, and the setters check their arguments the same way.
 */
package vn.com.calsazo.androidapp.model;

import app.common.ErrorReporter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserDTO {
    private String password;
    private String username;

    public UserDTO() {
        // Mask 3 is binary 11, so both username and password start as empty strings.
        this(null, null, 3, null);
    }

    public UserDTO(String username, String password) {
        ErrorReporter.checkNotNull(username, "username");
        ErrorReporter.checkNotNull(password, "password");
        this.username = username;
        this.password = password;
    }

    // Each set bit of mask replaces the matching argument with an empty string.
    public UserDTO(String username, String password, int mask, DefaultConstructorMarker defaultMarker) {
        // Bit 1 replaces username and bit 2 replaces password. For example, mask 2 keeps username
        // and blanks only password. The marker is never read.
        this((mask & 1) != 0 ? "" : username, (mask & 2) != 0 ? "" : password);
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setPassword(String password) {
        ErrorReporter.checkNotNull(password, "<set-?>");
        this.password = password;
    }

    public final void setUsername(String username) {
        ErrorReporter.checkNotNull(username, "<set-?>");
        this.username = username;
    }
}
