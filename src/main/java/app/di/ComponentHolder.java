/*
 * Holds a single AppComponent reference, fixed at construction, with no behavior of its own.
 */
package app.di;

public final class ComponentHolder {
  public final AppComponent component;

  public ComponentHolder(AppComponent component) {
    this.component = component;
  }
}
