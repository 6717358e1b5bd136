/*
 * Three constant integer ids, set once in a static initializer.
 */
package app.res2;

public final class ColorIds {

  public static final int colorAccentId;

  public static final int colorPrimaryId;

  public static final int colorTextId;

  static {
    colorPrimaryId = 2131100590;
    colorAccentId = 2131100591;
    colorTextId = 2131100592;
  }
}
