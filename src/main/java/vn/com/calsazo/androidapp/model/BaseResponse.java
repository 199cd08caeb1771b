/*
 * Common response body read through Gson. error_message, operation and password come from the
 * JSON, and codeError carries a status code that starts at 200.
 */
package vn.com.calsazo.androidapp.model;

import app.common.ErrorReporter;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("error_message")
    private String errorMessage;
    @SerializedName("operation")
    private OperationDTO operation;
    @SerializedName("password")
    private PasswordDTO password;

    /**
     * Stays 200 unless set by addCode or setCodeError, which do the same thing, or by a codeError
     * key, since Gson also maps fields without SerializedName by their own name.
     */
    private int codeError = 200;

    public final void addCode(int code) {
        codeError = code;
    }

    public final int getCodeError() {
        return codeError;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final OperationDTO getOperation() {
        return operation;
    }

    public final PasswordDTO getPassword() {
        return password;
    }

    public final void setCodeError(int i) {
        codeError = i;
    }

    public final void setErrorMessage(String str) {
        errorMessage = str;
    }

    public final void setMessage(String str) {
        // Unlike setErrorMessage, this setter checks its argument for null.
        ErrorReporter.checkNotNull(str, "errorMessage");
        errorMessage = str;
    }

    public final void setOperation(OperationDTO operationDTO) {
        operation = operationDTO;
    }

    public final void setPassword(PasswordDTO passwordDTO) {
        password = passwordDTO;
    }
}
