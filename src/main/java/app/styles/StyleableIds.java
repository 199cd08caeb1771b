/*
 * Holds two constant int arrays, seven and two entries long, named as full and compact attribute
 * sets.
 */
package app.styles;

public abstract class StyleableIds {

    public static final int[] fullAttrs = {
            16842931, 2130968978, 2130968979,
            2130968980, 2130969024, 2130969033, 2130969034
    };

    public static final int[] compactAttrs = {
            2130968968, 2130969207
    };
}
