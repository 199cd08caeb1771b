package app.di;

import androidx.fragment.app.Fragment;

public final class FragmentHolder {
  /**
   * Fixed at construction and exposed only through this final field.
   */
  public final Fragment fragment;

  public FragmentHolder(Fragment fragment) {
    m9.c_2.i(fragment, "fragment");
    this.fragment = fragment;
  }
}
