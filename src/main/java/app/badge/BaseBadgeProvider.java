package app.badge;

import badgeapi.BadgeProvider;

/**
 * Abstract base adding nothing; subclasses implement every BadgeProvider method themselves.
 */
public abstract class BaseBadgeProvider implements BadgeProvider {}
