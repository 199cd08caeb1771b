package app.badge;

import badgeapi.BadgeProvider;

/**
 * Abstract marker over BadgeProvider; implementations come entirely from subclasses.
 */
public abstract class BaseBadgeSender implements BadgeProvider {}
