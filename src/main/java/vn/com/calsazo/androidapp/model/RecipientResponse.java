/*
 * BaseResponse subclass holding the list Gson reads from the "recipients" key into a field named
 * messages. The list starts empty, so a reply without the key yields an empty list. getMessages
 * returns the stored list itself, so changes made through it show up in this response.
 */
package vn.com.calsazo.androidapp.model;

import java.util.ArrayList;

import app.common.ErrorReporter;

import com.google.gson.annotations.SerializedName;

public final class RecipientResponse extends BaseResponse {
    @SerializedName("recipients")
    private ArrayList<RecipientDTO> messages = new ArrayList<>();

    public final ArrayList<RecipientDTO> getMessages() {
        return this.messages;
    }

    public final void setMessages(ArrayList<RecipientDTO> arrayList) {
        ErrorReporter.checkNotNull(arrayList, "<set-?>");
        this.messages = arrayList;
    }
}
