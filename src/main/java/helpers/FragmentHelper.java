package helpers;

/** Supplies the nodes ChipBoundsComparator orders (its bounds come from the nodes themselves). */
public interface FragmentHelper {
}
