/*
 * Holds a single AppComponent reference, fixed at construction, with no behavior of its own.
 */
package app.di;

public final class ComponentRef {
  public final AppComponent component;

  public ComponentRef(AppComponent component) {
    this.component = component;
  }
}
