/*
 * Async query handler built with a null content resolver; it adds nothing else.
 */
package app.badge;

import android.content.AsyncQueryHandler;

public final class BadgeQueryHandler extends AsyncQueryHandler
    { 
    protected BadgeQueryHandler() { super(null); } 
    }
