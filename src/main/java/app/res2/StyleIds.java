/*
 * One constant integer id, set in a static initializer.
 */
package app.res2;

public final class StyleIds {

  public static final int styleId;

  static {
    styleId = 2130903860;
  }
}
