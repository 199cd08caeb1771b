package app.badge;

import badgeapi.BadgeProvider;

/**
 * Empty abstract base; all BadgeProvider methods are left to subclasses.
 */
public abstract class BaseBadgeCounter implements BadgeProvider {}
