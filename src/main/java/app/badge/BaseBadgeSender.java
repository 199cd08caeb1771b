/*
 * Abstract Badger base with no members; subclasses supply every Badger method.
 */
package app.badge;

import me.leolin.shortcutbadger.Badger;

public abstract class BaseBadgeSender implements Badger {}
