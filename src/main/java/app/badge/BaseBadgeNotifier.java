package app.badge;

import badgeapi.BadgeProvider;

/**
 * Declares no members; concrete subclasses must supply the whole BadgeProvider contract.
 */
public abstract class BaseBadgeNotifier
        implements BadgeProvider 
    {}
