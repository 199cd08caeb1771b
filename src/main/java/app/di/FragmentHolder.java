/*
 * Holds a fragment fixed at construction; Kotlin's parameter check throws if the fragment is null.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

public final class FragmentHolder {
  public final Fragment fragment;

  public FragmentHolder(Fragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    this.fragment = fragment;
  }
}
